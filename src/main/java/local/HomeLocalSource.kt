/*
 * Keeps the last CombinedFeedData in a MutableStateFlow; save replaces it and cached emits it.
 */
package local

import homefeed.CombinedFeedData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

/** The school home last loaded, shown again while a reload runs. */
class HomeLocalSource {
    private val lastHome = MutableStateFlow<CombinedFeedData?>(null)

    /** The last home loaded and every later one; an empty home before the first load. */
    fun cached(): Flow<CombinedFeedData> = lastHome.map { it ?: CombinedFeedData() }

    fun save(data: CombinedFeedData) {
        // A StateFlow skips a value equal to the current one, so collectors don't see a repeated
        // save of equal data.
        lastHome.value = data
    }
}
