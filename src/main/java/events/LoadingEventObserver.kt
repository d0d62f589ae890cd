/*
 * Takes one-shot loading flags from LiveData and switches the main activity's loading view between
 * visible and gone.
 */
package events

import android.view.View
import androidx.lifecycle.Observer
import app.core.OneShotEvent
import com.branelor.app.main.activity.MainActivity

/**
 * MainActivity's observer of progress events ([kind] 2): the loading view shows while work the
 * screen waits for runs.
 */
class LoadingEventObserver(private val kind: Int, private val activity: MainActivity) : Observer<OneShotEvent<Boolean>?> {
    override fun onChanged(value: OneShotEvent<Boolean>?) {
        if (kind != 2) return
        // When the event or its taken value is null, the view keeps its current visibility.
        val loading = value?.take() ?: return
        activity.binding.loadingView.visibility = if (loading) View.VISIBLE else View.GONE
    }
}
