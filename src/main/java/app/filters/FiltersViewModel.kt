/*
 * Keeps a map from list position to filter list in a private MutableLiveData, exposed read-only as
 * filters. applyFilters writes it, and each call replaces the whole map, so observers always
 * receive a new value.
 */
package app.filters

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The filters of a range of list positions: when a new filter list arrives, UiUpdateHandler (kind 6)
 * gives it to each position from rangeStart to rangeEnd, once both bounds are known.
 */
class FiltersViewModel : ViewModel() {

    /** First and last position (both included) that a new filter list applies to. */
    @JvmField val rangeStart = MutableLiveData<Int>()
    @JvmField val rangeEnd = MutableLiveData<Int>()

    /**
     * Starts as an empty map, so filtersAt returns an empty list before any filters arrive.
     */
    private val filtersByPosition = MutableLiveData<Map<Int, List<Any?>>>(emptyMap())

    /** The filter list of each position that has one. */
    val filters: LiveData<Map<Int, List<Any?>>> = filtersByPosition

    /** The filter list of one position, empty when it has none. */
    fun filtersAt(position: Int): List<Any?> = filtersByPosition.value?.get(position).orEmpty()

    companion object {
        /** Gives the position the filter list, in place of the one it had. */
        @JvmStatic
        fun applyFilters(viewModel: FiltersViewModel, position: Int, filters: List<*>) {
            // Map plus pair builds a new map: {2=[a]} + (2 to [b]) gives {2=[b]}. toList copies
            // the incoming list, and setting value must happen on the main thread.
            viewModel.filtersByPosition.value = viewModel.filtersByPosition.value.orEmpty() + (position to filters.toList())
        }
    }
}
