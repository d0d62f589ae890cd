package app.callbacks

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap

import app.di2.HomeFeedFlows
import app.di2.HomeFeedRepository
import app.helpers.NavigationViewModel
import app.schoolapp.SchoolAppRepository

import app.events.model.ExpandableItem

import kotlinx.coroutines.flow.transform

import menu.Menu

import feed.CombinedFeed

import app.organization.OrganizationRepository
import homefeed.HomeMenuItem

/**
 * Home screen state: the active organization, menu settings, events, feed items, loading flag and
 * school app data.
 */
class HomeViewModel(
    var homeFeedRepository: HomeFeedRepository,
    val organizationRepository: OrganizationRepository,
    branelorSchoolAppRepository: SchoolAppRepository
) : NavigationViewModel() {
    // Only organizations with a positive id are passed on
    val activeOrganization = organizationRepository.activeOrganization.transform {
        // Organizations with id 0 or below are dropped rather than emitted.
        if (it.id > 0L) emit(it)
    }.asLiveData()
    val stateLiveData = MutableLiveData<Menu>()
    /**
     * Exposed read-only; writes go through stateLiveData.
     */
    val settings: LiveData<Menu> = stateLiveData

    val eventsLiveData = MutableLiveData<List<ExpandableItem>>()
    val events: LiveData<List<ExpandableItem>> = eventsLiveData

    val feedItems = MutableLiveData<List<CombinedFeed>>()
    val feedList: LiveData<List<CombinedFeed>> = feedItems

    // Set when the school changes or on pull to refresh, to load the home again
    val refreshTrigger = MutableLiveData<Unit>()
    val isLoading = MutableLiveData<Boolean?>()
    val loading: LiveData<Boolean?> = isLoading

    /** The school menu entry shown first; the first of the home's menu entries. */
    val selectedSchoolId = MutableLiveData<HomeMenuItem>()

    /**
     * Each value set on refreshTrigger starts a new repository flow and drops the previous one.
     */
    val schoolAppLiveData = refreshTrigger.switchMap {
        HomeFeedFlows(homeFeedRepository).flow.asLiveData()
    }
}
