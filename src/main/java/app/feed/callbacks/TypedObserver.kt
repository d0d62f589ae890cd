/*
 * Routes LiveData updates to one of sixteen screen-specific branches, picked by an integer kind
 * fixed at construction. Each branch casts the target to the screen type that kind expects and the
 * value to the type that screen observes, so a mismatched kind, target or value fails with a
 * ClassCastException on the first update. A branch reads the target's view model and binding and
 * updates views, adapters, navigation or view model state, so the observer itself holds nothing
 * beyond kind and target. Kinds 0 to 14 each have a branch, and every other kind falls through to
 * the report-message branch.
 */
package app.feed.callbacks

import android.Manifest
import android.content.Intent
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.work.WorkInfo
import com.branelor.agwsria.R
import com.branelor.app.home.combined.ui.CombinedFeedFragment
import com.branelor.app.live_feed.ui.LiveFeedFragment
import com.branelor.app.submit_assignment.SubmitAssignmentFragment
import com.branelor.auth.login.ui.LoginFragment
import com.branelor.image_editor.ImageEditorActivity
import com.branelor.materials.documents.ui.DocumentsFragment
import com.branelor.materials.documents.ui.models.DocumentUI
import com.branelor.materials.documents.ui.models.DocumentsFolderUI
import com.branelor.media.dining.ui.DiningFragment
import com.branelor.media.events.ui.EventsFragment
import com.branelor.media.forms.ui.FormsFragment
import com.branelor.media.forms_v2.details.FormV2DetailsFragment
import com.branelor.media.news.ui.NewsFragment
import com.branelor.media.pages.ui.PagesFragment
import com.branelor.media.staff.ui.details.StaffDetailBottomSheet
import com.branelor.rooms.message_thread.ui.MessagesThreadFragment
import com.branelor.rooms.message_thread.ui.ReportMessageFragment
import com.branelor.rooms.message_thread.ui.models.RecipientUI
import com.google.android.material.chip.Chip
import app.attachments.AttachmentsBottomSheetDialog
import app.filters.AnswerItem
import app.model.NamedId
import app.media.pages.PageItem as Tab
import app.core.OneShotEvent
import app.core.State
import app.events.ui.ScrollCollapseRunnable
import app.extensions.orFalse
import app.helpers.AppHelpers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope

class TypedObserver(private val kind: Int, private val target: Any) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // The target type and the value type are tied only by this kind, and nothing checks them
        // against each other when the observer is built.
        when (kind) {
            0 -> {
                val b = target as CombinedFeedFragment
                val a = value as NamedId?
                val state = b.viewModel.networkState.value
                // A null state or one still loading drops the selection, and it is not kept for
                // later; a null value is forwarded as it is when the state allows.
                if (state != null && state !is State.StateLoading) {
                    b.viewModel.selectFilter(a)
                }
            }
            1 -> {
                val b = target as LiveFeedFragment
                val a = value as AnswerItem?
                val y1 = b.viewModel.filterState
                val l: Long? = a?.id
                // The id is written only when it changes, but refresh runs on every emission,
                // including a repeated selection.
                if (l != y1.selectedId) {
                    y1.selectedId = l
                }
                y1.refresh()
                // The filter icon view is looked up inside the toolbar's first child; when it is
                // absent, only the menu icon tint below is updated.
                val iconView: View? = b.binding.toolbar.getChildAt(0).findViewById(R.id.live_feed_filter)
                if (iconView != null) {
                    iconView.setBackgroundResource(R.drawable.circle_menu_item_primary)
                    val dr = iconView.background
                    // No selection gives a faint background at alpha 25 of 255 and a
                    // primary-colored icon; a selection gives a full background and an on-primary
                    // icon.
                    val id = a == null
                    dr.setAlpha(if (id) 25 else 255)
                }
                val icon = b.binding.toolbar.getMenu().findItem(R.id.live_feed_filter).icon
                if (icon != null) {
                    val nullableContext = b.requireContext()
                    icon.setTint(
                        AppHelpers.resolveThemeColor(
                            nullableContext,
                            if (a != null) R.attr.colorOnPrimary else R.attr.colorPrimary
                        )
                    )
                }
            }
            2 -> {
                val b = target as SubmitAssignmentFragment
                val o = value as WorkInfo
                // Only FAILED and SUCCEEDED reach the view model; emissions with any other state,
                // CANCELLED included, change nothing.
                if (o.state == WorkInfo.State.FAILED) {
                    b.viewModel.onUploadFailed()
                }
                if (o.state == WorkInfo.State.SUCCEEDED) {
                    val w = b.viewModel
                    w.onUploadSucceeded()
                }
            }
            3 -> {
                val b = target as AttachmentsBottomSheetDialog
                val b1 = value as Boolean
                // True disables both buttons and false enables them; the cast needs a non-null
                // value.
                val v = !b1
                b.binding.confirmButton.setEnabled(v)
                b.binding.cancelButton.setEnabled(v)
            }
            4 -> {
                val b = target as LoginFragment
                val nullable: Boolean? = value as Boolean?
                if (nullable != null) {
                    val x = b.binding.root
                    AppHelpers.hideKeyboard(x, null)
                }
            }
            5 -> {
                val b = target as ImageEditorActivity
                val b1 = value as Boolean
                if (b1) {
                    b.finishEditing()
                } else {
                    // INVISIBLE keeps the delete area's layout space, unlike GONE.
                    b.binding.deleteArea.setVisibility(View.INVISIBLE)
                    val menu = b.binding.toolbar.getMenu()
                    menu.findItem(R.id.delete_menu).setVisible(false)
                }
            }
            6 -> {
                val b = target as DocumentsFragment
                val state = value as State<DocumentsFolderUI>?
                if (state != null && state.data != null) {
                    val documentsFolderUI = state.data as DocumentsFolderUI
                    val documents: MutableList<DocumentUI> = ArrayList()
                    documents.addAll(documentsFolderUI.documents)
                    val currentNodes = b.viewModel.getCurrentNodes()
                    if (documentsFolderUI.id == -1L) {
                        // Root folder: its documents are flagged as root entries
                        documents.map { document ->
                            document.apply {
                                // apply changes each document in place and the list that map
                                // returns is discarded, so the changed documents are the only
                                // effect.
                                isParentFolder = true
                                isRootDirectory = true
                            }
                        }
                    } else if (documentsFolderUI.id != -2L) {
                        // Any id other than -1 and -2 marks the documents as children and puts the
                        // folder itself first as the parent entry, so such a list is never empty;
                        // a -2 folder's documents pass through unflagged and with no parent entry.
                        documents.map { document -> document.isChildFile = true }
                        documents.add(0, documentsFolderUI.apply { isParentFolder = true })
                    }
                    // The first tab is created only when the layout has none; the path loops below
                    // then set the final tab count.
                    if (b.binding.tabLayout.getTabCount() == 0) {
                        val notify = b.binding.tabLayout
                        val newTab = b.binding.tabLayout.newTab()
                        // A non-empty content id on the current classroom titles the tab with the
                        // materials string; otherwise the class name is used, or an empty title
                        // when there is none.
                        val title = if (b.viewModel.currentClassroom.value?.content?.id?.isNotEmpty().orFalse()) {
                            b.getString(R.string.materials)
                        } else {
                            b.viewModel.currentClass.value?.name ?: ""
                        }
                        // Selected only at the top level: a view made again inside a folder
                        // (back from a preview or details) keeps that folder.
                        notify.addTab(newTab.setText(title), currentNodes.size <= 1)
                    }
                    run {
                        // The tabs mirror the node path: extra tabs are dropped from the end, then
                        // a tab is added for each node without one. For example, 3 tabs and 2
                        // nodes leave 2 tabs, while 2 tabs and 3 nodes add "/ " and the last
                        // folder name.
                        while (b.binding.tabLayout.getTabCount() > currentNodes.size) {
                            val notify = b.binding.tabLayout
                            val tabIndex = b.binding.tabLayout.getTabCount() - 1
                            notify.removeTabAt(tabIndex)
                        }
                        while (currentNodes.size > b.binding.tabLayout.getTabCount()) {
                            val notify = b.binding.tabLayout
                            val newTab = b.binding.tabLayout.newTab()
                            val text = "/ ${currentNodes[b.binding.tabLayout.getTabCount()].folderName}"
                            notify.addTab(newTab.setText(text))
                        }
                    }
                    val tabChangeCountDownJob = b.tabChangeCountDownJob
                    val isJobFinished = tabChangeCountDownJob == null || !tabChangeCountDownJob.isActive
                    // An active scroll job is cancelled so that only the job started for the
                    // latest emission scrolls to the last tab; the new job runs on the main
                    // dispatcher.
                    if (!isJobFinished) {
                        b.tabChangeCountDownJob?.cancel()
                    }
                    b.tabChangeCountDownJob = CoroutineScope(Dispatchers.Main).launch { b.scrollToLastTab() }
                    val documentsList = b.adapter
                    // Lists of equal size in which every new document is already present count as
                    // unchanged, whatever their order, so such a list is not submitted again.
                    val isListOfDocumentsEqualToListAdapter =
                        documentsList.currentList.containsAll(documents) && documentsList.currentList.size == documents.size
                    if (!isListOfDocumentsEqualToListAdapter) {
                        documentsList.submitList(documents)
                    }
                    // An empty list hides the recycler and shows the empty view; one or more items
                    // reverse both.
                    val buttonVisibility = if (documents.isEmpty()) View.GONE else View.VISIBLE
                    b.binding.recyclerView.setVisibility(buttonVisibility)
                    val emptyScreenVisibility =
                        if (documents.isEmpty()) View.VISIBLE else View.GONE
                    b.binding.emptyView.setVisibility(emptyScreenVisibility)
                }
                // This check is separate from the data branch, so an error that carries data both
                // updates the list and shows its message.
                if (state is State.StateError) {
                    Toast.makeText(b.requireContext(), state.message, Toast.LENGTH_SHORT).show()
                }
            }
            7 -> {
                val b = target as DiningFragment
                val state = value as State<*>?
                b.binding.state = state
                // The binding gets every state, null included, and a null state also passes this
                // check because it is not StateLoading.
                if (state !is State.StateLoading) {
                    // After each non-loading emission, the first adapter item becomes the selected
                    // menu and replaces any earlier choice; the cast writes through the LiveData
                    // type the view model exposes.
                    if (!b.diningAdapter.currentList.isNullOrEmpty()) {
                        (b.viewModel.selectedMenu as MutableLiveData<Any?>).value =
                            b.diningAdapter.currentList?.firstOrNull()
                    }
                }
            }
            8 -> {
                val b = target as EventsFragment
                // First says whether the calendar is shown and second whether the change came from
                // a click; only a click animates the container.
                val eventsPair: Pair<Boolean, Boolean> = value as Pair<Boolean, Boolean>
                val isClicked = eventsPair.second
                if (isClicked) {
                    TransitionManager.beginDelayedTransition(b.binding.container)
                }
                val calendarEnabled = eventsPair.first
                val iconView: View? =
                    b.binding.toolbar.getChildAt(0).findViewById(R.id.menu_calendar)
                iconView?.setBackgroundResource(R.drawable.circle_menu_item_primary)
                val iconViewBackground =
                    b.binding.toolbar.getChildAt(0).findViewById<View>(R.id.menu_calendar)?.background
                val calendarColor = if (calendarEnabled) R.attr.colorOnPrimary else R.attr.colorPrimary
                // Background alpha follows the same rule as the live-feed filter: 255 when the
                // calendar is on and 25 when it is off.
                iconViewBackground?.setAlpha(if (calendarEnabled) 255 else 25)

                // The tinted icon is found by menu position, index 1, not by the menu_calendar id
                // used for the background.
                val icon = b.binding.toolbar.getMenu().getItem(1).icon
                if (icon != null) {
                    val nullableContext = b.requireContext()
                    icon.setTint(
                        AppHelpers.resolveThemeColor(
                            nullableContext,
                            calendarColor
                        )
                    )
                }

                b.binding.calendarView.setVisibility(if (calendarEnabled) View.VISIBLE else View.GONE)
            }
            9 -> {
                val b = target as FormsFragment
                // The emitted value is never read, so every emission, null included, hides the
                // submit button and starts the overlay animation.
                val button = b.bSubmit
                button.setVisibility(View.INVISIBLE)
                b.animateOverlay(true)
            }
            10 -> {
                val b = target as FormV2DetailsFragment
                val oneShotEvent = value as OneShotEvent<Boolean>?
                val isEmptyReauestError = (oneShotEvent)?.take()
                // Only a take() result of exactly true shows the snackbar; a null event, a null
                // result or false shows nothing.
                if (isEmptyReauestError == true) {
                    val x = b.binding.root
                    AppHelpers.showResSnackbar(x, R.string.submit_empty_form_error, true)
                }
            }
            11 -> {
                val b = target as NewsFragment
                val state = value as State<*>?
                if (state !is State.StateLoading) {
                    if (!b.newsAdapter.currentList.isNullOrEmpty()) {
                        b.binding.newsRecycler.setVisibility(View.VISIBLE)
                        val highlightedId = b.viewModel.totalLiveData.value?.scrollToId
                        // indexOfFirst gives -1 when no item has the scrollToId id, and that case
                        // takes the scroll-to-top branch.
                        val index = b.newsAdapter.currentList?.indexOfFirst { it.id == highlightedId }
                        if (index != null && index >= 0) {
                            // For a match at the third item, index 2 is scrolled to, and the
                            // runnable is then queued through post with 2 and 1 instead of running
                            // at once.
                            b.binding.newsRecycler.scrollToPosition(index)
                            b.binding.newsRecycler.post(ScrollCollapseRunnable(b, index, 1))
                        } else {
                            // With no match, the list goes back to the top and the app bar
                            // expands.
                            b.binding.newsRecycler.scrollToPosition(0)
                            b.binding.appBar.setExpanded(true)
                        }
                    } else {
                        b.binding.newsRecycler.setVisibility(View.GONE)
                    }
                    // The empty view shows exactly when the adapter list is null or empty.
                    b.binding.emptyView.setVisibility(
                        if (!b.newsAdapter.currentList.isNullOrEmpty()) View.GONE else View.VISIBLE
                    )
                }
            }
            12 -> {
                val b = target as PagesFragment
                val tabList = value as List<Tab>
                // The transition starts before the tabs change so that their replacement is
                // animated; this branch uses androidx.transition, while kind 8 uses the platform
                // TransitionManager.
                androidx.transition.TransitionManager.beginDelayedTransition(b.binding.root as ViewGroup, null)
                // An empty list leaves the existing tabs in place; a non-empty one replaces them
                // all, in list order.
                if (!tabList.isEmpty()) {
                    b.binding.tabLayout.removeAllTabs()
                    for (tabInfo: Tab in tabList) {
                        val notify = b.binding.tabLayout
                        val newTab = b.binding.tabLayout.newTab()
                        notify.addTab(newTab.setText(tabInfo.title))
                    }
                }
            }
            13 -> {
                val b = target as StaffDetailBottomSheet
                val intent = value as Intent?
                if (intent != null) {
                    // A call intent runs only with the CALL_PHONE permission; otherwise the
                    // permission is requested and the event stays set.
                    if (intent.getAction() == Intent.ACTION_CALL) {
                        val permissionsManager = b.permissionsManager
                        val nullableContext = b.requireContext()
                        val isPermissionGranted =
                            permissionsManager.hasPermission(nullableContext, Manifest.permission.CALL_PHONE)
                        if (isPermissionGranted) {
                            b.startActivity(intent)
                            // Posting null clears the event, and the null emission that follows is
                            // skipped by the null check above.
                            b.viewModel.mClickEvent.postValue(null)
                        } else {
                            b.permissionsManager.requestPermission(b)
                        }
                    } else {
                        if (intent.getAction() == Intent.ACTION_VIEW) {
                            val navController = b.findNavController()
                            // A view intent is not started; instead the web view graph opens with
                            // the url extra, or an empty string when it is missing, and an empty
                            // title.
                            val data = intent.getStringExtra("url") ?: ""
                            val b1 = bundleOf(
                                "url" to data,
                                "title" to ""
                            )
                            navController.navigate(R.id.webview_fragment_nav_graph, b1)
                        } else {
                            b.startActivity(intent)
                        }
                        // Both non-call branches clear the event once they have acted on it.
                        b.viewModel.mClickEvent.postValue(null)
                    }
                }
            }
            14 -> {
                val b = target as MessagesThreadFragment
                val recipients = value as List<RecipientUI>?
                if (recipients != null) {
                    for (recipient: RecipientUI in recipients) {
                        val group = b.binding.recipientsChipGroup
                        val exist: Boolean =
                            group.children.any { v -> v.tag == recipient.id }
                        if (!exist) {
                            val chip: Chip =
                                b.layoutInflater
                                    .inflate(R.layout.input_chip, b.binding.recipientsChipGroup, false) as Chip

                            chip.tag = recipient.id
                            chip.text = recipient.fullName
                            chip.setClickable(false)
                            chip.setCheckable(false)
                            // Removal goes through the fragment, which gets both the recipient and
                            // its chip view.
                            chip.setOnCloseIconClickListener { b.onRecipientRemoved(recipient, chip) }

                            group.addView(chip)
                        }
                    }
                    // The input is cleared and loses focus for every non-null list, even an empty
                    // one.
                    val editText: AppCompatEditText = b.binding.recipientInput
                    editText.hint = ""
                    editText.setText("")
                    editText.clearFocus()
                }
            }
            else -> {
                // Every kind outside 0 to 14, negative ones included, lands here and must come
                // with a report fragment and a non-null Boolean.
                val b = target as ReportMessageFragment
                val loading = value as Boolean

                // True shows the submitting label and false the normal submit label.
                if (loading) {
                    b.binding.submitButton.setText(b.getString(R.string.submitting_report))
                } else {
                    b.binding.submitButton.setText(b.getString(R.string.submit_report))
                }
            }
        }
    }
}
