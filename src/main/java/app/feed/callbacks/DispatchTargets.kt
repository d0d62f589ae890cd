/*
 * Extension members that give the assignment, documents, dining and report screens the names their
 * callers expect. Each forwards straight to an existing property, view or call and keeps no state
 * of its own. Only the two upload callbacks write to a view model: they clear sending, then set
 * the result code.
 */
package app.feed.callbacks

import android.app.Activity
import android.view.View
import android.widget.Button
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.classes.model.ClassInfo
import app.core.OneShotEvent
import app.databinding.ActionBinding
import app.documents.ui2.DocumentsListViewModel
import app.model.AnswerItem
import app.submitassignment.SubmitAssignmentViewModel
import com.branelor.agwsria.R
import com.branelor.agwsria.databinding.DiningBinding
import com.google.android.material.appbar.AppBarLayout
import databinding.FragmentReportMessageBinding
import menu.Menu
import p9.DiningAdapter
import p9.DiningViewModel
import paging.MessageUpdate

// The screens' members under the names TypedObserver, FragmentObserver and FragmentMenuHandler
// read them by, delegating to what the screens have.

/** The upload worker failed: the sending state ends and the screen stays open. */
internal fun SubmitAssignmentViewModel.onUploadFailed() {
    (sending as MutableLiveData<Boolean>).postValue(false)
    // sending is cast to MutableLiveData, so it must be backed by one. postValue lets the upload
    // worker call this off the main thread.
    setResultCode(Activity.RESULT_CANCELED)
}

/** The upload worker succeeded: RESULT_OK closes the screen. */
internal fun SubmitAssignmentViewModel.onUploadSucceeded() {
    (sending as MutableLiveData<Boolean>).postValue(false)
    // Same as onUploadFailed, except the result code is RESULT_OK.
    setResultCode(Activity.RESULT_OK)
}

// The attachments sheet's controls.
internal val ActionBinding.confirmButton: View get() = clTakeAction
internal val ActionBinding.cancelButton: View get() = ivBottomSheetBack
internal val ActionBinding.uploadButton: View get() = llAddDocument
internal val ActionBinding.cameraButton: View get() = llAddImage

/** The class whose documents are shown (the class side's selected class). */
internal val DocumentsListViewModel.currentClassroom get() = selectedClassState
internal val DocumentsListViewModel.currentClass: LiveData<ClassInfo> get() = classesFlow
internal val OneShotEvent<ClassInfo>.content: ClassInfo get() = value
/** A class's id as the documents screen keys it: its room id. */
internal val ClassInfo.id: String get() = classRoomId
internal val ClassInfo.name: String get() = className

/** The dining menu shown, first of the list once it loaded. */
internal val DiningViewModel.selectedMenu: LiveData<Menu?> get() = selectedDiningItemData
/** The dining filter chosen. */
internal val DiningViewModel.selectedFilter: LiveData<AnswerItem?> get() = selectedOptionData
internal val AnswerItem.name: String get() = title

/**
 * The payload form of notifyItemChanged lets the adapter rebind only the changed part of the row
 * at update.position.
 */
internal fun DiningAdapter.updateItem(update: MessageUpdate) = notifyItemChanged(update.position, update.payload)
internal fun DiningAdapter.currentItems(): List<Menu>? = currentList
internal val DiningBinding.diningList: RecyclerView get() = rvDining
/**
 * This view and the app bar are looked up by id on every read, not cached, and each lookup walks
 * the binding's view tree.
 */
internal val DiningBinding.swipeRefresh: SwipeRefreshLayout get() = root.findViewById(R.id.swipe_refresh)
internal val DiningBinding.appBar: AppBarLayout get() = root.findViewById(R.id.app_bar)
/** RecyclerView.scrollToPosition under its short name. */
internal fun RecyclerView.c0(position: Int) = scrollToPosition(position)

internal val FragmentReportMessageBinding.submitButton: Button get() = btnReport

/** Opens a section by id; no class chosen opens the one with the empty id. */
internal fun DocumentsListViewModel.selectSection(currentSection: String?) = selectSection(currentSection.orEmpty())
