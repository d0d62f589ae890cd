/*
 * Updates the submit button on every frame of the status color animation that
 * IconAnimationCallback starts. The icon and text depend only on whether the status is a success
 * and are set again on each frame. The background tint takes the frame's animated color, so the
 * button fades from the primary color to the success or error color.
 */
package app.forms.ui

import android.animation.ValueAnimator
import android.content.res.ColorStateList
import androidx.core.content.res.ResourcesCompat
import app.core.State
import com.branelor.agwsria.R
import com.branelor.media.forms.ui.FormsFragment
import com.google.android.material.button.MaterialButton
import databinding.FormsBinding

class StatusTintAnimator(val status: State<*>, val fragment: FormsFragment) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val button: MaterialButton = (fragment.getBinding() as FormsBinding).submitButton
        val resources = fragment.resources
        val isSuccess = status is State.StateSuccess<*>
        val iconRes = if (isSuccess) R.drawable.ic_check_off else R.drawable.ic_exclamation
        button.setIcon(ResourcesCompat.getDrawable(resources, iconRes, null))
        (fragment.getBinding() as FormsBinding).submitButton.setText(fragment.resources.getString(if (isSuccess) R.string.form_success else R.string.form_error))
        (fragment.getBinding() as FormsBinding).submitButton.setBackgroundTintList(ColorStateList.valueOf(animator.getAnimatedValue() as Int))
    }
}
