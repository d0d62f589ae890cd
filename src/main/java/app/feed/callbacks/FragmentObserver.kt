/*
 * Routes LiveData emissions to one of fifteen numbered handlers, or a fallback for any other id.
 * The id given at construction picks the handler, and each handler casts owner and the emitted
 * value to the types it expects. A handler may reload a paged feed, bind home-feed state into
 * views, toggle buttons, build a calendar insert intent, or enqueue a one-time worker and watch
 * its status. Nothing is kept between calls except id and owner, so one instance serves a single
 * screen and a single stream. Callers must pair each id with the matching owner and value types,
 * because every cast is unchecked and a mismatch throws ClassCastException.
 */
package app.feed.callbacks

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.PagerSnapHelper as t_2
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import app.attachments.AttachmentsBottomSheetDialog
import com.branelor.agwsria.R
import app.callbacks.EventsAdapter
import app.callbacks.HomeFeedAdapter
import app.callbacks.HomeScrollListener
import app.callbacks.MenuIconTarget
import app.helpers.showTextSnackbar
import com.branelor.app.home.combined.ui.CombinedFeedFragment
import com.branelor.app.home.ui.HomeFragment
import com.branelor.app.live_feed.ui.LiveFeedFragment
import com.branelor.app.main.activity.MainActivity
import com.branelor.app.submit_assignment.SubmitAssignmentFragment
import com.branelor.materials.documents.ui.DocumentDetailsFragment
import com.branelor.materials.documents.ui.DocumentsFragment
import com.branelor.materials.documents.ui.models.DocumentsFileUI
import com.branelor.media.dining.ui.DiningFragment
import com.branelor.media.events.ui.EventsFragment
import com.branelor.media.forms_v2.details.FormV2DetailsFragment
import com.branelor.media.news.ui.NewsFragment
import com.branelor.media.pages.ui.PagesFragment
import com.branelor.rooms.message_thread.ui.MessagesThreadFragment
import com.branelor.rooms.message_thread.ui.worker.MessageThreadWorker
import com.bumptech.glide.Glide
import common.Logger
import app.core.OneShotEvent
import app.core.State
import app.documents.ui2.DocumentsListViewModel
import events.EventsData
import folders.FolderData
import forms.FormValidation
import homefeed.CombinedFeedData
import paging.MessageUpdate
import app.schools.menu.SchoolsMenuViewModel
import sections.ClassItem
import sections.EventType
import sections.Section
import sections.SectionType
import app.events.model.ExpandableItem
import threads.ThreadObserver
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Observer shared by several screens: [id] selects the behaviour and [owner] is the
 * screen or view model it acts on.
 */
class FragmentObserver(val id: Int, val owner: Any) : Observer<Any?> {

    /**
     * Generic casts such as State<CombinedFeedData> can only check the raw type at runtime, which
     * is why the warning is suppressed.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        // Any id outside 0 to 14, including a negative one, falls to the else branch, which treats
        // owner as a MessagesThreadFragment.
        when (id) {
            0 -> {
                val fragment = owner as CombinedFeedFragment
                // The roster event supplies both the id compared below and the answers that become
                // filters.
                val section = (value as ClassItem).rosterEvent
                val dataSourceFactory = fragment.viewModel.dataSourceFactory
                // Reload the feed only when the section changed
                if (dataSourceFactory.upperBound != section.id) {
                    // Storing the id before invalidating makes the next emission of the same
                    // section skip the reload. For example, with upperBound 5, section id 5 does
                    // nothing, while section id 7 sets upperBound to 7 and invalidates.
                    dataSourceFactory.upperBound = section.id
                    dataSourceFactory.invalidate()
                }
                val viewModel = fragment.viewModel
                val filterList = section.answers
                // Filters are rebuilt on every emission, even when the section is unchanged. Each
                // answer's title and id go through the mapper. The selected filter is then
                // cleared, so no filter from a previous section stays selected.
                viewModel.filters.postValue(filterList.map { viewModel.mapper.create(it.title, it.id) })
                viewModel.selectedFilter.postValue(null)
            }
            1 -> {
                val fragment = owner as HomeFragment
                val state = value as State<CombinedFeedData>
                // The state is bound and the refresh spinner is stopped for every state, including
                // loading.
                fragment.binding.setState(state)
                fragment.binding.swipeRefresh.isRefreshing = false
                // Only non-loading states are read for data below.
                if (state !is State.StateLoading<*>) {
                    val data = state.data
                    // An empty icon URL skips the Glide load and leaves the current menu icon in
                    // place.
                    if (data.appearance.menuIconUrl.isNotEmpty()) {
                        Glide.with(fragment).asDrawable().load(data.appearance.menuIconUrl).into(MenuIconTarget(fragment))
                    }
                    val combinedList = data.combinedList
                    // feedItems is set synchronously even for a null or empty list. The adapter is
                    // replaced only for a non-empty list, so an empty result leaves the previous
                    // adapter attached.
                    fragment.viewModel.feedItems.value = combinedList
                    if (!data.combinedList.isNullOrEmpty()) {
                        fragment.combinedFeedAdapter = HomeFeedAdapter(fragment.viewModel, data.combinedList)
                        fragment.binding.combinedRecycler.adapter = fragment.combinedFeedAdapter
                    }
                    val viewModel = fragment.viewModel
                    val eventsList = data.events
                    // Whether the active organization has an events section
                    viewModel.isLoading.value =
                        viewModel.activeOrganization.value?.sections?.any { it.type == EventType.EVENTS }
                    viewModel.eventsLiveData.value = eventsList
                    if (!data.events.isNullOrEmpty()) {
                        fragment.binding.rvCombinedFeedEvents.adapter = EventsAdapter(fragment.viewModel, data.events)
                        val eventCount = data.events.size
                        // Tabs are cleared first so repeated emissions do not pile up. With three
                        // events, exactly three tabs are added, and the loop disables children 0
                        // to 2 of the tab strip, which is the TabLayout's first child.
                        fragment.binding.tabLayout.removeAllTabs()
                        val tabStrip = fragment.binding.tabLayout.getChildAt(0) as LinearLayout
                        // One indicator tab per event; the tabs themselves are not clickable
                        for (i in 0 until eventCount) {
                            val tabLayout = fragment.binding.tabLayout
                            tabLayout.addTab(fragment.binding.tabLayout.newTab().setIcon(R.drawable.home_events_tab_selector))
                            tabStrip.getChildAt(i).isEnabled = false
                        }
                        val snapHelper = t_2()
                        val recyclerView = fragment.binding.rvCombinedFeedEvents
                        // PagerSnapHelper.attachToRecyclerView throws IllegalStateException if a
                        // fling listener is already set, so the listener is cleared beforehand.
                        recyclerView.onFlingListener = null
                        snapHelper.attachToRecyclerView(recyclerView)
                        recyclerView.addOnScrollListener(HomeScrollListener(snapHelper, fragment))
                    }
                    if (!data.menuItems.isNullOrEmpty()) {
                        // The first menu item becomes the selected school. A null or empty menu
                        // hides the menu view instead.
                        fragment.viewModel.selectedSchoolId.postValue(data.menuItems.first())
                    } else {
                        fragment.binding.menuView.visibility = View.GONE
                    }
                }
            }
            2 -> {
                val fragment = owner as LiveFeedFragment
                // Loading states are ignored. For any other state, the adapter's current items
                // decide what is shown, not the emitted value.
                if (value !is State.StateLoading<*>) {
                    if (!fragment.adapter.currentItems().isNullOrEmpty()) {
                        fragment.binding.recyclerView.visibility = View.VISIBLE
                        // The target is the first item whose created value equals scrollToId. For
                        // items created as a, b, c and scrollToId b, the list scrolls to position
                        // 1. No match gives -1, and the list falls back to the top.
                        val selectedId = fragment.viewModel.liveUpdates.value?.scrollToId
                        val position = fragment.adapter.currentItems()?.indexOfFirst { it.created == selectedId }
                        if (position != null && position >= 0) {
                            fragment.binding.recyclerView.scrollToPosition(position)
                        } else {
                            fragment.binding.recyclerView.scrollToPosition(0)
                        }
                    } else {
                        fragment.binding.recyclerView.visibility = View.GONE
                    }
                    // The empty view always shows the opposite of the list, and both depend on the
                    // same adapter items.
                    fragment.binding.emptyView.visibility =
                        if (fragment.adapter.currentItems().isNullOrEmpty()) View.VISIBLE else View.GONE
                }
            }
            3 -> {
                val activity = owner as MainActivity
                val isVisible = value as Boolean
                if (isVisible) {
                    // The Boolean is forwarded unchanged through postValue, so the change reaches
                    // observers later on the main thread.
                    activity.mainViewModel.bottomNavVisible.postValue(true)
                } else {
                    activity.mainViewModel.bottomNavVisible.postValue(false)
                }
            }
            4 -> {
                val viewModel = owner as SchoolsMenuViewModel
                // The emitted list is passed straight through to schoolsList.
                viewModel.schoolsList.postValue(value as List<Nothing>)
            }
            5 -> {
                val fragment = owner as SubmitAssignmentFragment
                val event = value as OneShotEvent<Boolean>?
                if (event != null) {
                    // An event whose take() yields null or false leaves the form untouched.
                    val showError = event.take()
                    if (showError != null && showError) {
                        val root = fragment.binding.root
                        // After an error the snackbar is shown and both form buttons are
                        // re-enabled, so the user can retry or cancel.
                        root.showTextSnackbar(fragment.getString(R.string.error_banner_content), true)
                        val haveQuestion = fragment.binding.authReplyForm
                        haveQuestion.binding.sendButton.isEnabled = true
                        haveQuestion.binding.cancelButton.isEnabled = true
                    }
                }
            }
            6 -> {
                val dialog = owner as AttachmentsBottomSheetDialog
                val inProgress = value as Boolean
                // Both buttons stay disabled while the value is true and are enabled again once it
                // turns false.
                dialog.binding.uploadButton.isEnabled = !inProgress
                dialog.binding.cameraButton.isEnabled = !inProgress
            }
            7 -> {
                val fragment = owner as DocumentDetailsFragment
                val file = value as DocumentsFileUI
                Logger.d("Document details: ${file.name}")
                fragment.binding.nameText.text = file.name
            }
            8 -> {
                val fragment = owner as DocumentsFragment
                val section = value as Section
                // A FORMS section selects by the organization id as text, with an empty-string
                // fallback when it is absent. Any other section type uses the selected class
                // content id, which may be null.
                if (section.type == SectionType.FORMS) {
                    fragment.viewModel.selectSection(fragment.viewModel.organizationFlow.value?.id?.toString() ?: "")
                } else {
                    fragment.viewModel.selectSection(fragment.viewModel.selectedClassState.value?.content?.id)
                }
            }
            9 -> {
                val viewModel = owner as DocumentsListViewModel
                val state = value as State<FolderData>
                if (state !is State.StateLoading<*>) {
                    // Removing before adding puts the loaded folder at the end of the list.
                    val folders = viewModel.currentFolders()
                    // Replace the folder with id -2 by the loaded one
                    val previous = folders.firstOrNull { it.id == -2L }
                    if (previous != null) {
                        folders.remove(previous)
                    }
                    // toFolderUI runs twice, so the list entry and the posted selectedFolder are
                    // separate mapping results. folders is set synchronously, while the other
                    // three values are posted.
                    folders.add(viewModel.documentsMapper.toFolderUI(state.data))
                    viewModel.folders.value = folders
                    viewModel.selectedFolder.postValue(State.StateSuccess(viewModel.documentsMapper.toFolderUI(state.data)))
                    viewModel.currentFolderId.postValue(state.data.id)
                    viewModel.isLoaded.postValue(true)
                }
            }
            10 -> {
                val fragment = owner as DiningFragment
                // The update is applied before the spinner stops. The list and app bar are only
                // touched when the adapter holds items.
                fragment.diningAdapter.updateItem(value as MessageUpdate)
                fragment.binding.swipeRefresh.isRefreshing = false
                if (!fragment.diningAdapter.currentItems().isNullOrEmpty()) {
                    fragment.binding.diningList.c0(0)
                    fragment.binding.appBar.setExpanded(true)
                }
            }
            11 -> {
                val fragment = owner as EventsFragment
                val event = value as ExpandableItem
                // This insert action with this MIME type asks a calendar app to create an event.
                // Title, location and description are added only when non-empty.
                val intent = Intent("android.intent.action.INSERT")
                intent.setType("vnd.android.cursor.item/event")
                if (event.title.isNotEmpty()) {
                    intent.putExtra("title", event.title)
                }
                if (event.location.isNotEmpty()) {
                    intent.putExtra("eventLocation", event.location)
                }
                if (event.description.isNotEmpty()) {
                    intent.putExtra("description", event.description)
                }
                intent.putExtra("allDay", event.allDay)
                // Start and end must use this exact pattern and are read in the default time zone.
                // Unparseable text makes parse throw a ParseException rather than return null.
                val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                intent.putExtra("beginTime", format.parse(event.startDate)?.time)
                intent.putExtra("endTime", format.parse(event.endDate)?.time)
                intent.putExtra("accessLevel", 2)
                intent.putExtra("availability", 0)
                fragment.startActivity(intent)
            }
            12 -> {
                val fragment = owner as FormV2DetailsFragment
                val requiredAnswers = value as List<FormValidation.RequiredAnswer>
                // Each required answer's position is rebound in full, since the payload is null.
                // An empty list changes nothing.
                for (answer in requiredAnswers) {
                    fragment.individualFormAdapter.notifyItemChanged(answer.position, null)
                }
            }
            13 -> {
                val fragment = owner as NewsFragment
                // The rows land after the load state showed: list or empty view is chosen again then.
                fragment.newsAdapter.submitList(value as androidx.paging.PagedList<com.branelor.media.news.ui.model.NewsUI>) {
                    TypedObserver(11, fragment).onChanged(fragment.viewModel.networkState.value)
                }
            }
            14 -> {
                val fragment = owner as PagesFragment
                val section = value as Section
                // Only PAGES sections trigger a load; other section types are ignored.
                if (section.type == SectionType.PAGES) {
                    fragment.viewModel.loadPages()
                }
            }
            else -> {
                val fragment = owner as MessagesThreadFragment
                val messageId = value as String
                // The message id reaches the worker as input data under the key message_id.
                val request = OneTimeWorkRequest.Builder(MessageThreadWorker::class.java)
                    .setInputData(Data.Builder().putString("message_id", messageId).build())
                    .build()
                fragment.workManager.enqueue(request)
                // Watching by request.id ties the observer to this one request. Using
                // viewLifecycleOwner ends the observation when the fragment's view is destroyed.
                fragment.workManager.getWorkInfoByIdLiveData(request.id)
                    .observe(fragment.viewLifecycleOwner, ThreadObserver(fragment, 1))
            }
        }
    }
}
