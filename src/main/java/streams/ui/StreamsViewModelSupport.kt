/*
 * Adapts the stream's paging pieces to the shared Listing type and names the state sources the
 * stream view model reads. Each state argument is a live data of live data, one inner live data
 * per data source; switchMap follows the latest inner one and drops the previous source's states.
 * The parameter named refreshState is passed on as clearCoroutineJobs, while the Listing's own
 * refreshState comes from secondSourceLiveData. The classes flow emits once both repository flows
 * have a value, then on each change of either, always with a new event around the list.
 */
package streams.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap
import androidx.paging.PagedList
import app.badge.Badge
import app.badge.BadgeType
import app.classes.model.ClassInfo
import app.classes.remote.ClassesRepository
import app.core.OneShotEvent
import app.core.State
import app.pagination.Listing
import app.posts.paging.StreamsDataSource
import app.stream.ui.AssignmentItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * The stream's paging listing in the form its view model builds it: the two state sources are the
 * current data source's network and refresh states (one live data per data source, followed as
 * the factory makes new ones); refreshState is the action that stops the page loads.
 */
@Suppress("UNCHECKED_CAST")
internal fun Listing(
    pagedList: LiveData<PagedList<Any>>,
    firstSourceLiveData: LiveData<LiveData<State<Any>>>,
    secondSourceLiveData: LiveData<LiveData<State<Any>>>,
    retry: () -> Unit,
    refresh: () -> Unit,
    refreshState: () -> Unit
): Listing<AssignmentItem> = Listing(
    // The stream's data sources only make AssignmentItem rows.
    pagedList = pagedList as LiveData<PagedList<AssignmentItem>>,
    resourceState = firstSourceLiveData.switchMap { it },
    refreshState = secondSourceLiveData.switchMap { it },
    refresh = refresh,
    retry = retry,
    clearCoroutineJobs = refreshState
)

/** The refresh state of the listing, under the name the stream reads it. */
val <T : Any> Listing<T>.secondSourceLiveData: LiveData<State<Any>>
    get() = refreshState

/** A data source's state of each page load. */
fun StreamsDataSource.getFirstBaseClass(): LiveData<State<Any>> = networkState

/** A data source's state of its first page load. */
fun StreamsDataSource.getSecondBaseClass(): LiveData<State<Any>> = refreshState

/**
 * The user's classes, sent again (as a new event) whenever the list or the selected class changes.
 */
val ClassesRepository.classes: Flow<OneShotEvent<List<ClassInfo>>>
    get() = classesFlow.combine(selectedClassFlow) { list, _ -> OneShotEvent(list) }

/**
 * True when the event's list has at least one element; the list is read directly through value.
 */
fun <T> OneShotEvent<List<T>>.isNotEmpty(): Boolean = value.isNotEmpty()

/** The id the rooms API knows the class by; empty when no class is selected. */
val ClassInfo.id: String
    get() = classRoomId

/** The badges of the class stream: a stream badge is "in" it. */
object StreamBadges {
    /**
     * Used as badge in StreamBadges: a null badge is never in it, and only the STREAM type counts.
     */
    operator fun contains(badge: Badge?): Boolean = badge?.badgeType == BadgeType.STREAM
}
