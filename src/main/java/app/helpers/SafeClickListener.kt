/*
 * Wraps a click action in a time throttle whose state belongs to the listener instance, so views
 * sharing one instance are throttled together.
 */
package app.helpers

import android.os.SystemClock
import android.view.View

/**
 * Click listener that ignores a click coming within [interval] ms of the last one it passed on,
 * so a double tap does not open a screen twice.
 */
class SafeClickListener(
    private val interval: Long = 1000L,
    private val onSafeClick: (View) -> Unit
) : View.OnClickListener {

    private var lastClick = 0L

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        // A lastClick of 0 means no click yet, so the first tap always passes. With interval 1000,
        // taps at 5000 and 5600 ms keep only the first. elapsedRealtime ignores wall-clock
        // changes.
        if (lastClick != 0L && now - lastClick < interval) return
        lastClick = now
        onSafeClick(v)
    }
}
