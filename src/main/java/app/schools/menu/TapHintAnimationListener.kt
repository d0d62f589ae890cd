/*
 * Shows the onboarding tap hint each time the pulse animation starts, including every restart.
 */
package app.schools.menu

import android.animation.Animator
import android.view.View
import android.view.ViewGroup
import app.helpers.dpToPx

class TapHintAnimationListener(
    val fragment: SchoolsMenuFragment
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
        val tap = fragment.binding.tvOnboardingTap
        // The width is set to 32 dp, converted by dpToPx, before the hint is made visible.
        tap.layoutParams = (tap.layoutParams as ViewGroup.MarginLayoutParams).apply {
            width = dpToPx(32)
        }
        fragment.binding.tvOnboardingTap.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
