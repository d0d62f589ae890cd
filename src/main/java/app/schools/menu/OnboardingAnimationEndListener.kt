/*
 * Loops the onboarding pulse: after each run ends, it asks the fragment to start the pulse again.
 */
package app.schools.menu

import android.animation.Animator

class OnboardingAnimationEndListener(
    val fragment: SchoolsMenuFragment
) : Animator.AnimatorListener {

    /**
     * Android also calls onAnimationEnd after a cancel. A restart still happens only when
     * showOnboardingIfNeeded's checks pass.
     */
    override fun onAnimationEnd(animation: Animator) {
        fragment.showOnboardingIfNeeded()
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
    override fun onAnimationStart(animation: Animator) {}
}
