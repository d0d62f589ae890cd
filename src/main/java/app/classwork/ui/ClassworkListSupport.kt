/*
 * Adapts the classwork view model's values to the shared Listing type. The builder takes LiveData
 * holding LiveData and flattens each with switchMap { it }, so the listing follows whichever inner
 * LiveData is current after the data source is replaced. The keys argument feeds
 * Listing.refreshState, while the refreshState callback becomes refresh. The extensions give
 * Listing and ClassInfo the names the classwork code reads.
 */
package app.classwork.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap
import androidx.paging.PagedList
import app.classes.model.ClassInfo
import app.classwork.model.ClassworkItem
import app.core.State
import app.pagination.Listing

/**
 * The classwork list's paging listing in the form its view model builds it: keys and
 * resourceState follow the current data source's first-page and page-load states; refreshState
 * loads the list again and listClear stops the page loads.
 */
@Suppress("UNCHECKED_CAST")
internal fun Listing(
    pagedList: LiveData<PagedList<Any>>,
    keys: LiveData<LiveData<State<Any>>>,
    resourceState: LiveData<LiveData<State<Any>>>,
    refreshState: () -> Unit,
    retry: () -> Unit,
    listClear: () -> Unit
): Listing<ClassworkItem> = Listing(
    // The classwork data sources only make ClassworkItem rows.
    pagedList = pagedList as LiveData<PagedList<ClassworkItem>>,
    resourceState = resourceState.switchMap { it },
    refreshState = keys.switchMap { it },
    refresh = refreshState,
    retry = retry,
    clearCoroutineJobs = listClear
)

/** The state of the list's first page load. */
val <T : Any> Listing<T>.keys: LiveData<State<Any>>
    get() = refreshState

val ClassInfo.name: String
    get() = className

/** Asks the screen to open the submit screen of [assignment] with its attachments. */
class SubmitAssignmentEvent(val assignment: ClassworkItem.AssignmentItem) {
    /**
     * A new ArrayList copy, so the receiver can change it without touching the item's own list.
     */
    fun toAttachmentData(): ArrayList<app.attachments.AttachmentModel> = ArrayList(assignment.attachments)
}

/** The id the rooms API knows the class by; empty when no class is selected. */
val ClassInfo.id: String
    get() = classRoomId
