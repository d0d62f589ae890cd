/*
 * Receives each WorkInfo update, but only the two end states act; enqueued, running, blocked or
 * cancelled work passes silently.
 */
package threads

import androidx.lifecycle.Observer
import androidx.work.WorkInfo
import app.helpers.AppHelpers
import com.branelor.agwsria.R
import com.branelor.rooms.message_thread.ui.MessagesThreadFragment

/**
 * Follows the message-thread worker started for a message of [fragment]'s thread ([kind] 1: a
 * message sent again). Once it succeeded the thread is reloaded so the message shows as sent; a
 * failure shows the error banner. Other states change nothing.
 */
class ThreadObserver(private val fragment: MessagesThreadFragment, private val kind: Int) : Observer<WorkInfo?> {
    override fun onChanged(value: WorkInfo?) {
        // A null WorkInfo gives a null state, which falls through to the else branch.
        when (value?.state) {
            WorkInfo.State.SUCCEEDED -> fragment.viewModel.reload()
            WorkInfo.State.FAILED -> AppHelpers.showResSnackbar(fragment.binding.root, R.string.error_message, true)
            else -> Unit
        }
    }
}
