/*
 * Keeps an ExpandableTextView's height in step with a running ValueAnimator: each frame's animated
 * value, read as an Int, becomes the view's new height.
 */
package app.ui.widgets

import android.animation.ValueAnimator
import com.branelor.core_ui.customviews.ExpandableTextView

class ExpandableAnimationHeightUpdater(val expandableView: ExpandableTextView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        expandableView.setHeight(animation?.animatedValue as Int)
    }
}
