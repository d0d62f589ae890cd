package app.injection2;

import com.branelor.app.submit_assignment.SubmitAssignmentFragment;
import dagger.android.AndroidInjector;

/**
 * Creates the SubmitAssignmentFragment graph with new an.i_2(0) and ScreenModule instances
 * for each fragment. These are then used as owners in the case-indexed providers.
 */
public final class SubmitAssignmentFactory implements AndroidInjector.Factory {
    public final AppComponent singletonComponent;

    public final MainInjectorComponent activityComponent;

    public SubmitAssignmentFactory(
            AppComponent singletonComponent, MainInjectorComponent activityComponent) {
        this.singletonComponent = singletonComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public AndroidInjector create(Object seedInstance) {
        ((SubmitAssignmentFragment) seedInstance).getClass();
        return new SubmitAssignmentFragmentSubcomponent(singletonComponent, activityComponent, new an.i_2(0), new ScreenModule());
    }
}
