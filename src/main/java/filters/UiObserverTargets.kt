/*
 * Extension accessors that expose screen members under the names the observers read, some through
 * unchecked casts. Generic types are erased at run time, so a wrong element type in a submitted
 * page fails only when an item is read. ToggleViewModel.enabled must really be a MutableLiveData,
 * or mutableEnabled throws ClassCastException.
 */
package filters

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import app.databinding.ActionBinding
import app.helpers.ToggleViewModel
import app.main.MainActivityViewModel
import app.notifications.domain.NotificationItem
import app.attachments.AttachmentModel
import attachments.AttachmentsAdapter
import com.branelor.app.main.activity.MainActivity
import com.branelor.rooms.message_thread.ui.ReportMessageFragment
import notifications.NotificationsAdapter

// The screens' members under the names UiObserver reads them by.

/** The activity's shared view model. */
internal fun MainActivity.getMainViewModel(): MainActivityViewModel = mainViewModel

/** The sheet's action row, the control a pending close confirmation disables. */
internal val ActionBinding.actionButton: View get() = clTakeAction

/** The toggle's own live value (what [ToggleViewModel.enabled] shows). */
@Suppress("UNCHECKED_CAST")
internal val ToggleViewModel.mutableEnabled: MutableLiveData<Boolean>
    get() = enabled as MutableLiveData<Boolean>

/** A page of notifications as the notifications list pages them. */
@Suppress("UNCHECKED_CAST")
internal fun NotificationsAdapter.submitList(list: PagedList<*>) = submitList(list as PagedList<NotificationItem>)

/** A page of a thread's attachments. */
@Suppress("UNCHECKED_CAST")
internal fun AttachmentsAdapter.submitList(list: PagedList<*>) = submitList(list as List<AttachmentModel>)

/**
 * Returns the report fragment's viewModel property unchanged, under a getter name.
 */
internal fun ReportMessageFragment.getViewModel() = viewModel
