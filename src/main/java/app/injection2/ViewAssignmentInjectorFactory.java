/*
 * Builds the injector for ViewAssignmentFragment. The fragment is only null-checked, throwing
 * NullPointerException when absent, and each create returns a new ViewAssignmentSubcomponent with
 * the stored components plus fresh an.i_2 and aq.f0_2 objects.
 */
package app.injection2;

import com.branelor.app.submit_assignment.ViewAssignmentFragment;

import dagger.android.AndroidInjector;

import java.util.Objects;

public final class ViewAssignmentInjectorFactory implements AndroidInjector.Factory<ViewAssignmentFragment> {
    public final AppComponent appComponent;

    public final MainInjectorComponent parentComponent;

    public ViewAssignmentInjectorFactory(AppComponent appComponent, MainInjectorComponent mainInjectorComponent) {
        this.appComponent = appComponent;
        this.parentComponent = mainInjectorComponent;
    }

    @Override
    public final AndroidInjector<ViewAssignmentFragment> create(ViewAssignmentFragment viewAssignmentFragment) {
        Objects.requireNonNull(viewAssignmentFragment);
        return new ViewAssignmentSubcomponent(this.appComponent, this.parentComponent, new an.i_2(0), new aq.f0_2());
    }
}
