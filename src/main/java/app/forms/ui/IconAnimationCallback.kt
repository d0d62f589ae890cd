/*
 * Turns the end of the submit icon's animation into a check of the form's submit status. Each time
 * the icon finishes, a one-shot observer reads submitStatus: while loading, the icon runs again,
 * so its next end repeats the check. Any other status fades a color from the primary color to
 * success or error, hands each frame to StatusTintAnimator, schedules DelayedAction after one
 * second and stops the icon.
 */
package app.forms.ui

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.drawable.Animatable2
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.core.State
import com.branelor.agwsria.R
import com.branelor.media.forms.ui.FormsFragment
import tasks.DelayedAction

class IconAnimationCallback(
    val fragment: FormsFragment,
    val drawable: AnimatedVectorDrawable
) : Animatable2.AnimationCallback() {
    /**
     * Lets the nested observer name this callback when unregistering it from the drawable.
     */
    val self: IconAnimationCallback = this

    override fun onAnimationEnd(drawable: Drawable?) {
        val statusLiveData = fragment.getViewModel().submitStatus
        statusLiveData.observe(fragment.viewLifecycleOwner, StatusObserver(statusLiveData, this.drawable, fragment, this))
    }

    class StatusObserver(
        val liveData: LiveData<State<*>>,
        val drawable: AnimatedVectorDrawable,
        val fragment: FormsFragment,
        val callback: IconAnimationCallback
    ) : Observer<Any?> {
        override fun onChanged(value: Any?) {
            val status = value as State<*>
            // Removing itself first makes each observer handle a single value; LiveData hands a
            // new observer the current value once the owner is active and a value exists, and a
            // fresh observer is added at each animation end.
            liveData.removeObserver(this)
            if (status is State.StateLoading) {
                drawable.start()
                return
            }
            val animator = ValueAnimator()
            animator.setIntValues(fragment.resources.getColor(R.color.colorPrimary, null), fragment.resources.getColor(if (status is State.StateSuccess<*>) R.color.colorSuccess else R.color.colorError, null))
            animator.setEvaluator(ArgbEvaluator())
            animator.addUpdateListener(StatusTintAnimator(status, fragment))
            animator.setDuration(300L)
            animator.start()
            Handler(Looper.getMainLooper()).postDelayed(DelayedAction(status, 1, fragment), 1000L)
            drawable.stop()
            // Unregistering ends the loop, so later animation ends no longer register observers.
            drawable.unregisterAnimationCallback(callback.self)
        }
    }
}
