/*
 * Connects the use case to the screen through LiveData. adapterItems pages through the data
 * sources the use case creates, and both flags are derived from the use case's refreshState.
 * refresh() and onCleared() simply forward to the use case, which acts on its current source.
 */
package notifications

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.core.State
import app.helpers.NavigationViewModel
import app.model.ClassItem
import app.model.EventsData
import app.notifications.domain.NotificationItem
import app.organization.OrganizationRepository
import notificationsdomain.NotificationsUseCase

/**
 * The notifications screen: the section's notifications in a paged list, pulled to refresh.
 */
class NotificationsViewModel(
    organizationRepository: OrganizationRepository,
    private val useCase: NotificationsUseCase,
) : NavigationViewModel() {

    /** The chosen section, whose notifications are listed. */
    val section = organizationRepository.eventsData

    /** The chosen school and section, whose names the toolbar shows (subtitle and title). */
    @JvmField val classItem: LiveData<ClassItem> = organizationRepository.selectedSchool.asLiveData()
    @JvmField val eventsData: LiveData<EventsData> = organizationRepository.eventsData.asLiveData()

    /**
     * The page size comes from the use case, so this config and the source's requests agree.
     * Placeholders are off, so the list holds loaded rows only, never null gaps.
     */
    val adapterItems: LiveData<PagedList<NotificationItem>> =
        LivePagedListBuilder(useCase, PagedList.Config.Builder().setPageSize(NotificationsUseCase.PAGE_SIZE).setEnablePlaceholders(false).build()).build()

    /** True while the first page loads. */
    val loadingIndicator: LiveData<Boolean> = useCase.refreshState.map { it is State.StateLoading }

    /** True while a pull to refresh is under way. */
    val isRefreshing: LiveData<Boolean> = useCase.refreshState.map { it is State.StateLoading }

    fun refresh() {
        // The paged list then builds a new source that starts again at page 1.
        useCase.refresh()
    }

    override fun onCleared() {
        // Cancels the current source's coroutines, so loads still running stop once the screen is
        // gone.
        useCase.clear()
    }
}
