/*
 * Supplies the classwork list with paged data sources: each source it makes is a
 * ClassworkDataSource over the API, the class selected at that moment and the current filter
 * value, and sourceLiveData exposes the factory's current source under that type.
 */
package app.classwork.filter

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.classes.remote.ClassesRepository
import app.classwork.network.ClassworkApi
import app.pagination.BasePagedDataSource
import app.pagination.PaginationFactory

/**
 * Builds the classwork list's paged sources for the selected class and the chosen [filter] (the
 * tab: assignments or assessments). Set [filter] and call [refresh] to load the list again.
 */
class ClassworkFilter(
    private val api: ClassworkApi,
    private val classesRepository: ClassesRepository
) : PaginationFactory() {

    var filter: Int = FILTER_ASSIGNMENTS

    /** The source currently serving the list. */
    fun sourceLiveData(): LiveData<ClassworkDataSource> = pagedStateLiveData.map { it as ClassworkDataSource }

    /**
     * The class id and the filter are read only here, so a change to either reaches the list once
     * invalidate makes the next source.
     */
    override fun createBasePagedDataSource(): BasePagedDataSource<*, *> =
        ClassworkDataSource(api, classesRepository.selectedClassFlow.value.value.classRoomId, filter)

    fun refresh() = invalidate()

    companion object {
        const val FILTER_ASSIGNMENTS = 1
        const val FILTER_ASSESSMENTS = 2
    }
}
