/*
 * Animates the secondary label's color frame by frame. The animator's Int value is wrapped in a
 * single-color ColorStateList and used for the label's text and its compound drawable tint.
 */
package app.ui.widgets

import android.animation.ValueAnimator
import android.content.res.ColorStateList
import com.branelor.core_ui.customviews.BranelorSwitch

class SwitchSecondaryTextColorUpdater(val switchView: BranelorSwitch) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val animatedValue = ColorStateList.valueOf(animation?.animatedValue as Int)
        switchView.binding.secondaryTextLabel.setTextColor(animatedValue)
        androidx.core.widget.TextViewCompat.setCompoundDrawableTintList(switchView.binding.secondaryTextLabel, animatedValue)
    }
}
