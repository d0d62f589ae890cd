/*
 * Creates the injector for a SubmissionHistoryFragment from the stored app and parent components
 * plus two extra constructor arguments made on each call.
 */
package app.injection2;

import com.branelor.app.submit_assignment.SubmissionHistoryFragment;
import dagger.android.AndroidInjector;
import mediamodule.MediaModule;
import submission.SubmissionModule;

import java.util.Objects;

/**
 * Serves SubmissionHistoryFragment. Each injector gets a new an.i_2(0) and a new
 * SubmissionModule.
 */
public final class SubmissionHistorySubcomponentFactory implements AndroidInjector.Factory<SubmissionHistoryFragment> {
    public final AppComponent appComponent;
    public final MainInjectorComponent parentComponent;

    public SubmissionHistorySubcomponentFactory(AppComponent component, MainInjectorComponent parentComponent) {
        this.appComponent = component;
        this.parentComponent = parentComponent;
    }

    @Override
    public AndroidInjector<SubmissionHistoryFragment> create(SubmissionHistoryFragment instance) {
        // A null fragment throws NullPointerException; the fragment is only validated.
        Objects.requireNonNull(instance);
        // Because both extra arguments are built inside this call, two injectors from this factory
        // never receive the same instances.
        return new SubmissionHistoryFragmentInjector(appComponent, parentComponent, new an.i_2(0), new SubmissionModule());
    }
}
