/*
 * Sets the tap hint's alpha on every frame; the cast to Float requires an animator that produces
 * float values.
 */
package app.schools.menu

import android.animation.ValueAnimator

/**
 * Applies each frame of the onboarding pulse to the tap hint: the animated value is the hint's
 * alpha.
 */
class AnimationUpdateAction(private val fragment: SchoolsMenuFragment) : (ValueAnimator) -> Unit {
    override fun invoke(animator: ValueAnimator) {
        fragment.binding.tvOnboardingTap.alpha = animator.animatedValue as Float
    }
}
