package streams.ui

import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.util.Function
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.posts.paging.Transformations
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.auth.network.AuthRepository
import app.badges.BadgesNotifier
import app.classes.remote.ClassesRepository
import app.core.State
import app.helpers.NavigationViewModel
import app.pagination.Listing
import app.posts.paging.StreamsPostsDataSourceFactory
import app.posts.paging.StreamsDataSource
import app.badge.Badge
import app.stream.ui.AssignmentItem
import app.stream.ui.PostFilter
import app.utils.StringBuilderUtils
import app.streams.data.StreamsRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class StreamsViewModel(
        authRepository: AuthRepository,
        val streamsDataSourceFactory: StreamsPostsDataSourceFactory,
        @JvmField
        val classesRepository: ClassesRepository,
        val streamRepository: StreamsRepository,
        val badgesNotifier: BadgesNotifier
) : NavigationViewModel() {

    val authState = authRepository.authState

    /** The signed-in user, watched by the assessment cards (a view-only user gets no action). */
    @JvmField
    val user: kotlinx.coroutines.flow.StateFlow<model.AuthServiceUser> = authRepository.user

    var selectedIndex = 0

    // Retries loading as soon as the class list is not empty
    val classesList = classesRepository.classes.onEach {
        if (it.isNotEmpty()) {
            // This lambda only runs once the LiveData is observed, after construction, so
            // pagingHelper, declared further down, is already set by then.
            pagingHelper.retry()
        }
    }.asLiveData()

    private val filterFlow = MutableSharedFlow<State<AssignmentItem>>()
    val postFlow = filterFlow.asSharedFlow()

    fun translatePost(post: AssignmentItem) {
        viewModelScope.launch {
            filterFlow.emit(State.Loading(post))
            when {
                // If the post is already read or already has a footer, only isRead is flipped and
                // no request is made, so toggling back and forth reuses the stored text.
                post.isRead || post.footer.isNotEmpty() -> {
                    post.isRead = post.isRead.not()
                    filterFlow.emit(State.Success(post))
                }
                else -> {
                    // The network result is applied to the same post instance, and a State.Success
                    // carrying it is emitted so observers redraw the item.
                    streamRepository.translatePost(post.streamId, StringBuilderUtils.typeName(post.kind))
                            .collectLatest {
                                when (it) {
                                    is State.Success -> {
                                        with(it.data) {
                                            post.apply {
                                                // A null payload clears footer and subtitle to empty
                                                // strings rather than leaving the old text.
                                                footer = this@with?.footer ?: ""
                                                subtitle = this@with?.subtitle ?: ""
                                                // The flip happens only on success. On error the
                                                // post keeps its previous isRead.
                                                isRead = isRead.not()
                                            }
                                        }
                                        filterFlow.emit(State.Success(post))
                                    }
                                    is State.Error -> {
                                        filterFlow.emit(
                                                State.Error(post, it.message, it.errorCode)
                                        )
                                    }
                                    else -> {}
                                }
                            }
                }
            }
        }
    }

    // To observe tab changes
    private val selectedTab = MutableLiveData(0)
    val selectedTabIndex = selectedTab
    private val tabs = arrayOf(PostFilter.ALL_POSTS, PostFilter.ANNOUNCEMENTS, PostFilter.CLASSWORK)
    /**
     * This is read while selectedIndex is still 0, so the first filter is always
     * PostFilter.ALL_POSTS.
     */
    private val tabLiveData = MutableLiveData(tabs[selectedIndex])
    val postFilter = tabLiveData

    val pagingHelper = streamsDataSourceFactory.run {
        // The initial load hint of 60 is three pages of 20. Prefetching 20 items ahead requests
        // the next page one full page before the end is reached.
        val pagedListConfig = PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPageSize(20)
                .setPrefetchDistance(20)
                .setInitialLoadSizeHint(60)
                .build()

        // TODO place this line to somewhere else where you can reuse it
        val executor = ArchTaskExecutor.getMainThreadExecutor()

        // Building live data paged list
        val livePagedList = LivePagedListBuilder(this, pagedListConfig)
                .setFetchExecutor(executor)
                .build()

        // Retry and refresh differ only in which factory retry they call. Both also reset the
        // stream badge so the indicator matches the reloaded list.
        Listing(
                pagedList = livePagedList,
                firstSourceLiveData = Transformations.map(
                        sourceLiveData,
                        Function(StreamsDataSource::getFirstBaseClass)
                ),
                secondSourceLiveData = Transformations.map(
                        sourceLiveData,
                        Function(StreamsDataSource::getSecondBaseClass)
                ),
                retry = {
                    firstRetry()
                    refreshBadges()
                },
                refresh = {
                    secondRetry()
                    refreshBadges()
                },
                refreshState = {
                    reload()
                }
        )
    }

    val pagedList = pagingHelper.pagedList
    val networkState = pagingHelper.secondSourceLiveData

    init {
        // This runs after pagingHelper is built, so the badge reset sees a fully set up factory.
        refreshBadges()
    }

    /**
     * Selections with an empty id are dropped, so observers never get a placeholder class.
     */
    val classesFlow = classesRepository.selectedClassFlow.filter { it.value
            .let { id -> id.id.isNotEmpty() }
    }.asLiveData()

    private val _refreshState = MediatorLiveData<Badge>()
    val refreshState = _refreshState

    /** The stream badge last seen, set by the main screen's badge observer. */
    @JvmField
    val mutableRefreshState = _refreshState

    /**
     * The badge is reset for whatever class is selected at call time.
     */
    fun refreshBadges() = badgesNotifier.resetBadge(
            classesRepository.selectedClassFlow.value.value.classRoomId,
            "stream",
            viewModelScope
    )

    init {
        // Any stream badge change reloads both data sources. Other badge types are ignored.
        refreshState.addSource(badgesNotifier.selectedBadge.asLiveData()) {
            when(it) {
                in StreamBadges -> {
                    streamsDataSourceFactory.firstRetry()
                    streamsDataSourceFactory.secondRetry()
                }
                else -> {}
            }
        }
    }

    /**
     * The assessment card's click: by the ordinal of the assessment's status (EnumOrdinals), 1
     * for graded (opens the graded view), 0 for the others (opens the assessment).
     */
    object WhenMappings {
        @JvmField
        val `$EnumSwitchMapping$0`: IntArray = intArrayOf(0, 0, 0, 1)
    }
}
