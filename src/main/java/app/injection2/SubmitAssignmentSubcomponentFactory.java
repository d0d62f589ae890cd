/*
 * Creates a new SubmitAssignmentSubcomponent for each remove-message-flag dialog passed to
 * create(). The cast makes a seed of another type fail with ClassCastException, and a null seed
 * fails with NullPointerException.
 */
package app.injection2;

import dagger.android.AndroidInjector;
import app.rooms.messages.RemoveMessageFlagBottomSheetDialogFragment;

public final class SubmitAssignmentSubcomponentFactory implements AndroidInjector.Factory {
    public final AppComponent singletonComponent;

    public final MainInjectorComponent activityComponent;

    public SubmitAssignmentSubcomponentFactory(
            AppComponent singletonComponent, MainInjectorComponent activityComponent) {
        this.singletonComponent = singletonComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public AndroidInjector create(Object seedInstance) {
        ((RemoveMessageFlagBottomSheetDialogFragment) seedInstance).getClass();
        return new SubmitAssignmentSubcomponent(singletonComponent, activityComponent);
    }
}
