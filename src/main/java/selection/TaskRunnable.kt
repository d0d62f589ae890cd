/*
 * Runs one of three tasks chosen by kind. Kind 0 sizes the selection list's bottom margin to the
 * done button, kind 1 passes an event to the handler held in a map entry, and any other value runs
 * a wrapped Runnable at a lowered thread priority.
 */
package selection

import android.os.Process
import android.view.ViewGroup
import com.google.firebase.events.Event
import com.google.firebase.events.EventHandler
import selectionbinding.SelectionDoneButtonBinding

// The kind selects which of the bundled tasks runs.
internal class TaskRunnable(private val target: Any?, private val kind: Int, private val argument: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val fragment = target as SelectionDialogFragment<*>
                val doneButtonBinding = argument as SelectionDoneButtonBinding
                val view = fragment.binding.rvList
                val params = view.layoutParams as ViewGroup.MarginLayoutParams
                // The height is 0 until the button has been laid out, so the margin only matches
                // the button once it has.
                params.bottomMargin = doneButtonBinding.root.height
                view.layoutParams = params
            }

            // The entry's key must be an EventHandler; the event is handed to it.
            1 -> {
                val entry = target as Map.Entry<*, *>
                val event = argument as Event<Any?>
                (entry.key as EventHandler<Any?>).handle(event)
            }

            else -> {
                val task = argument as Runnable
                // Larger values mean lower priority. A failure to change it is ignored, and the
                // task still runs.
                try {
                    Process.setThreadPriority(10)
                } catch (e: Throwable) {
                }

                task.run()
            }
        }
    }
}
