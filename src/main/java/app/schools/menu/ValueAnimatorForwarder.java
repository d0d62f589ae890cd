/*
 * Passes every update from a ValueAnimator straight to the AnimationUpdateAction given at
 * construction, adapting that function to Android's AnimatorUpdateListener.
 */
package app.schools.menu;

import android.animation.ValueAnimator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ValueAnimatorForwarder implements ValueAnimator.AnimatorUpdateListener {
    public final Function1<ValueAnimator, Unit> function;

    public ValueAnimatorForwarder(AnimationUpdateAction action) {
        this.function = action;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        Function1<ValueAnimator, Unit> function = this.function;
        // The same animator instance is handed on, so the action can read its current animated
        // value.
        function.invoke(animator);
    }
}
