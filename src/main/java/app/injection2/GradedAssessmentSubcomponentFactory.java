/*
 * Creates a new GradedAssessmentSubcomponent for each fragment passed to create(). The cast makes
 * a seed of another type fail with ClassCastException, and a null seed fails with
 * NullPointerException.
 */
package app.injection2;

import com.branelor.rooms.assessments.graded_view.GradedAssessmentFragment;
import dagger.android.AndroidInjector;

public final class GradedAssessmentSubcomponentFactory implements AndroidInjector.Factory {
    public final AppComponent singletonComponent;

    public final MainInjectorComponent activityComponent;

    public GradedAssessmentSubcomponentFactory(
            AppComponent singletonComponent, MainInjectorComponent activityComponent) {
        this.singletonComponent = singletonComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public AndroidInjector create(Object seedInstance) {
        ((GradedAssessmentFragment) seedInstance).getClass();
        return new GradedAssessmentSubcomponent(singletonComponent, activityComponent);
    }
}
