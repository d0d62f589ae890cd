/*
 * Creates a new SubmitAssignmentFragmentSubcomponent for each fragment passed to create(). It
 * supplies a fresh i_2 built with 0 and a new DispatcherModule as modules. The cast rejects other
 * seed types with ClassCastException and a null seed with NullPointerException.
 */
package app.injection2;

import com.branelor.app.submit_assignment.SubmitAssignmentFragment;
import dagger.android.AndroidInjector;
import an.i_2;
import aq.DispatcherModule;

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
        return new SubmitAssignmentFragmentSubcomponent(singletonComponent, activityComponent, new i_2(0), new DispatcherModule());
    }
}
