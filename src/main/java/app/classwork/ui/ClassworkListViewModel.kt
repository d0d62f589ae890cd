package app.classwork.ui

import androidx.arch.core.executor.ArchTaskExecutor
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.posts.paging.Transformations
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.auth.network.AuthRepository
import app.badge.Badge
import app.badge.BadgeType
import app.badges.BadgesNotifier
import app.classes.remote.ClassesRepository
import app.classwork.data.ClassworkFilter
import app.helpers.NavigationViewModel
import app.pagination.Listing
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.filter
import java.util.concurrent.Executor
import javax.inject.Inject

@HiltViewModel
class ClassworkListViewModel @Inject constructor(
    authRepository: AuthRepository,
    @JvmField val classesRepository: ClassesRepository,
    private val assignmentsDataSourceFactory: ClassworkFilter,
    mapper: ClassworkUiMapper,
    private val badgesNotifier: BadgesNotifier
) : NavigationViewModel() {

    var scrollPosition = 0

    private val executor: Executor = ArchTaskExecutor.getMainThreadExecutor()

    /**
     * Pages of 20 with an initial load of 60 (three pages), prefetching when within 20 items of
     * the end; placeholders are off so the list only holds loaded items.
     */
    private val config = PagedList.Config.Builder()
        .setEnablePlaceholders(false)
        .setPageSize(20)
        .setInitialLoadSizeHint(3 * 20)
        .setPrefetchDistance(20)
        .build()

    private val pagedListLiveData = LivePagedListBuilder(assignmentsDataSourceFactory, config)
        .setFetchExecutor(executor)
        .build()

    private val pagedListFactory = Listing(
        pagedList = pagedListLiveData,
        keys = Transformations.map(assignmentsDataSourceFactory.sourceLiveData()) { it.keys },
        resourceState = Transformations.map(
            assignmentsDataSourceFactory.sourceLiveData()
        ) { it.loadState },
        refreshState = {
            assignmentsDataSourceFactory.refresh()
            updateBadges()
        },
        retry = {
            assignmentsDataSourceFactory.retry()
            updateBadges()
        },
        listClear = {
            assignmentsDataSourceFactory.clearJobs()
        }
    )

    /**
     * Reports the selected class's classwork as shown; this reads selectedClassFlow.value
     * directly, so it uses whatever class is selected at call time.
     */
    private fun updateBadges(){
        badgesNotifier.showedFragment(
            classIdAsString = classesRepository.selectedClassFlow.value.value.id,
            type = "classwork",
            scope = viewModelScope
        )
    }

    val pagedList = pagedListFactory.pagedList
    val loadState = pagedListFactory.keys
    val refreshState = pagedListFactory.resourceState
    val currentUser = authRepository.currentUser

    private val filterTypes = intArrayOf(1, 2)

    /**
     * Returns the shared array itself, so a caller writing into it changes the filters for every
     * later caller.
     */
    fun getFilterIds() = filterTypes
    val selectedFilter = MediatorLiveData<Badge>()

    /**
     * The same object as selectedFilter, exposed under a second name.
     */
    val filterLiveData = selectedFilter

    init {
        updateBadges()
        // Every badge emitted by the notifier becomes the selected filter.
        filterLiveData.addSource(badgesNotifier.observe().asLiveData()) {
            selectedFilter.value = it
        }
    }

    /**
     * Classes with an empty name are dropped, so observers only see a selected class with a name.
     */
    val classworkFlow =
        classesRepository.selectedClassFlow.filter { it.value.name.length > 0 }.asLiveData()

    /** The list's source factory: the screen sets its filter from the selected tab. */
    val classworkSource: ClassworkFilter
        get() = assignmentsDataSourceFactory

    /** The filter of each tab, in tab order (assignments, assessments). */
    val filters: IntArray
        get() = getFilterIds()

    /** The badges pushed for the user, as the screen follows them. */
    val filterChanges: LiveData<Badge>
        get() = filterLiveData

    /** A classwork badge of the shown class means new classwork: the list loads again. */
    fun onFilterChanged(badge: Badge?) {
        if (badge?.badgeType == BadgeType.CLASSWORK &&
            badge.classId == classesRepository.selectedClassFlow.value.value.classRoomId
        ) {
            pagedListFactory.refresh()
        }
    }

    /** Set to open the submit screen of an assignment. */
    val submitAssignmentEvent = MutableLiveData<SubmitAssignmentEvent>()

    /**
     * The assessment row's click switch by type ordinal (the Kotlin when-mapping form): 1 for a
     * graded assessment, whose results open; 0 for not started, in progress and submitted, which
     * open the assessment.
     */
    object ClassworkTypeIds {
        @JvmField
        val TYPE_IDS = intArrayOf(0, 0, 0, 1)
    }
}
