/*
 * Routes LiveData changes to one of fifteen handlers, picked by the fixed dispatchType given at
 * construction. Each handler casts target to a particular activity, fragment, calendar view, view
 * model or view holder, and casts value to the type it expects. An instance is built with a code
 * and its target and then registered as an observer. Each onChanged call runs only that code's
 * branch. Codes 0 to 13 have their own branches, and any other code falls to the messages thread
 * view model branch. Most branches copy the value into an adapter list, a view model field or a
 * binding.
 */
package app.main

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.navigation.findNavController
import com.branelor.agwsria.R
import databinding.MainActivityBinding
import com.branelor.app.main.activity.MainActivity
import app.rooms.messages.MessagesThreadViewModel
import com.branelor.app.submit_assignment.ViewAssignmentFragment
import app.ui.events.SectionsMenuFragment
import app.ui.events.SectionsMenuState
import com.branelor.auth.login.ui.TermsOfUseFragment
import com.branelor.calendar.ui.CalendarView
import com.branelor.core_ui.models.IdName
import com.branelor.media.dining.ui.DiningFragment
import com.branelor.media.events.ui.EventsFragment
import com.branelor.media.forms_v2.details.FormV2DetailsFragment
import com.branelor.media.news.ui.NewsFragment
import com.branelor.media.settings.ui.SettingsFragment
import com.branelor.media.staff.ui.StaffFragment
import com.branelor.rooms.message_thread.ui.MessagesThreadFragment
import com.branelor.rooms.message_thread.ui.models.RecipientUI
import app.model.EventsData
import app.model.EventType
import app.core.StateError
import app.core.StateLoading
import app.core.StateSuccess
import app.core.State
import com.branelor.app.model.DocumentsFolder
import com.branelor.app.model.ExpandableItem
import app.assessments.choices.ChoicesAdapter
import app.quiz.AnswerChoiceUI
import app.documents.ui2.DocumentsListViewModel
import app.helpers.AppHelpers

class ObserverDispatcher(private val dispatchType: Int, private val target: Any) : Observer<Any?> {

    /**
     * Every cast here is unchecked. If the target is of another type, the cast throws
     * ClassCastException, so the code and the target object must be paired correctly.
     */
    override fun onChanged(value: Any?) {
        when (dispatchType) {
            0 -> { val activity = target as MainActivity
                val isBottomNavHidden = value as Boolean
                if (isBottomNavHidden) {
                    (activity.binding as MainActivityBinding).apply {
                        with(ConstraintSet()) {
                            clone(mainLayout)
                            clear(navigationView.id, ConstraintSet.START)
                            connect(
                                navigationView.id,
                                ConstraintSet.END,
                                mainLayout.id,
                                ConstraintSet.END,
                                46
                            )
                            applyTo(mainLayout)
                        }
                    }
                } else {
                    (activity.binding as MainActivityBinding).apply {
                    }
                }}
            1 -> { val fragment = target as SectionsMenuFragment
                val menuState = value as SectionsMenuState?
                menuState?.let { state ->
                    val eventTypesList = if (state.schoolHasForms) {
                        state.organization.sections
                    } else {
                        state.organization.sections.filter { it.type != EventType.SYTALIX }
                    }
                    val itemsList = eventTypesList.toMutableList()
                    // Each form is appended as a SYTALIX_DETAIL entry whose icon falls back to
                    // "forms_v2". Forms are added whenever the list is non-null, whatever
                    // schoolHasForms says. Example: 4 sections with one SYTALIX, no forms flag,
                    // and 2 forms give 3 + 2 = 5 items. A null state submits nothing.
                    state.forms?.forEach { form ->
                        itemsList.add(
                            EventsData(
                                form.id.toLong(),
                                form.name.toString(),
                                form.formWhiteIcon ?: "forms_v2",
                                type = EventType.SYTALIX_DETAIL
                            )
                        )
                    }
                    fragment.adapter.submitList(itemsList)
                }}
            2 -> { val fragment = target as ViewAssignmentFragment
                val position = value as Int?
                if (position == -1) {
                    return
                }

                val navController = fragment.binding.root.findNavController()
                // A null attachments list opens the attachment screen with an empty array.
                val attachments = fragment.viewModel.attachments.value ?: emptyList()
                navController.navigate(R.id.attachment_graph, Bundle().apply {
                    with(this) {
                        putParcelableArray("attachments", attachments.toTypedArray())
                        putInt("position", position!!)
                    }
                })
                // Clearing the selection after navigating means a later delivery of the same value
                // does not open the attachment screen again, because -1 returns early.
                fragment.viewModel.selectedPosition.value = -1}
            3 -> { val fragment = target as TermsOfUseFragment
                // The value is ignored. Any change hides the whole terms view and marks the terms
                // as accepted.
                fragment.binding.apply {
                    root.visibility = View.GONE
                    fragment.viewModel.accepted.value = true
                }}
            4 -> { val view = target as CalendarView
                val list = value as List<Any?>?
                view.adapter.submitList(list)}
            5 -> { val viewModel = target as DocumentsListViewModel
                val rootFolderState = value as State<Any?>?
                when (rootFolderState) {
                    is StateSuccess -> {
                        // On success, the root folder is mapped to its UI form and given id -1. It
                        // then becomes the single entry in folders, the current folder id and the
                        // selected folder.
                        val rootFolder = rootFolderState.data as DocumentsFolder
                        val rootFolderUI =
                            viewModel.documentsMapper.toFolderUI(rootFolder)
                        rootFolderUI.id = -1L
                        // folders is set synchronously, while the next two values are posted.
                        // Observers of the current folder and selected folder therefore run after
                        // folders already holds the root.
                        viewModel.folders.value = mutableListOf(rootFolderUI)
                        viewModel.currentFolderId.postValue(rootFolderUI.id)
                        viewModel.selectedFolder.postValue(StateSuccess(rootFolderUI))
                    }
                    is StateError -> {
                        // An error still carries the root folder. It is mapped and posted with the
                        // same error code, so the screen can show it along with the error.
                        val rootFolder = rootFolderState.data as DocumentsFolder
                        viewModel.selectedFolder.postValue(
                            StateError(
                                data = viewModel.documentsMapper.toFolderUI(rootFolder),
                                errorCode = rootFolderState.errorCode
                            )
                        )
                    }
                    else -> {}
                }
                // isLoaded is false only while loading. Success, error and a null state all make
                // it true.
                viewModel.isLoaded.postValue(rootFolderState !is StateLoading)}
            6 -> { val fragment = target as DiningFragment
                val data = value as EventsData
                // Only DINING data updates the options. Passing a null position to selectOption
                // runs after the new list is in place.
                if (data.type == EventType.DINING) {
                    fragment.diningViewModel.optionsList.value = data.items
                    fragment.diningViewModel.selectOption(
                        position = null
                    )
                }}
            7 -> { val fragment = target as EventsFragment
                val expandableItem = value as ExpandableItem
                // Opens map navigation using the tapped item's place name and address.
                AppHelpers.openMapsNavigation(
                    fragment.requireContext(),
                    expandableItem.placeName,
                    expandableItem.address
                )}
            8 -> { val fragment = target as FormV2DetailsFragment
                // The new form inputs replace the form adapter's list.
                val formInputs = value as List<Any?>?
                fragment.individualFormAdapter.submitList(formInputs)}
            9 -> { val fragment = target as NewsFragment
                val newsData = value as EventsData
                // Only NEWS data replaces the news items, and the selection is then reset by id
                // with null.
                if (newsData.type == EventType.NEWS) {
                    fragment.newsViewModel.itemsLiveData.value = newsData.items
                    fragment.newsViewModel.selectById(null)
                }}
            10 -> { val fragment = target as SettingsFragment
                // A null IdName clears the tab text.
                val idName = value as IdName?
                fragment.binding.tabText.text = idName?.name}
            11 -> { val fragment = target as StaffFragment
                val state = value as State<Any?>?
                if (state !is StateLoading) {
                    fragment.binding.resultsView.isVisible = !fragment.adapter.currentList.isNullOrEmpty()
                    fragment.binding.emptyView.isVisible = fragment.adapter.currentList.isNullOrEmpty()
                }}
            12 -> { val holder = target as ChoicesAdapter.SingleChoiceViewHolder
                val answer = value as AnswerChoiceUI?
                answer.apply {
                    // Binds the answer to the holder's layout.
                    holder.binding.answer = this
                }}
            13 -> { val fragment = target as MessagesThreadFragment
                // For guardian and student users, recipients are kept only when their role equals
                // the staff_type string resource id. Every other role gets the full list.
                val recipients = value as List<RecipientUI>?
                fragment.recipientsAdapter.submitList(
                    if (fragment.viewModel.currentUser.role == "guardian" || fragment.viewModel.currentUser.role == "student")
                    // Filter admins and teachers for guardian and student
                        recipients!!.filter { it.role == R.string.staff_type }
                    else recipients
                )}
            else -> { val viewModel = target as MessagesThreadViewModel
                // The changed recipients list is handed on to the mediator.
                val recipients = value as List<RecipientUI>?
                viewModel.mediatorRecipients.value = recipients}
        }
    }
}
