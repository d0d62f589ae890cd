package app.schools.menu;

import android.animation.ValueAnimator;

public final class ValueAnimatorDelegate implements ValueAnimator.AnimatorUpdateListener {
    public final ln.l_2 function;

    public ValueAnimatorDelegate(AnimationUpdateAction action) {
        this.function = action;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        ln.l_2 function = this.function;
        // Passes every animation frame to the wrapped action unchanged.
        function.i(animator);
    }
}
