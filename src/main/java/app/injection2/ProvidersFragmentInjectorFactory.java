/*
 * Builds the injector for SchoolsMenuFragment. The fragment is only null-checked, throwing
 * NullPointerException when absent, and each create returns a new ProvidersFragmentSubcomponent
 * with the stored components and a freshly constructed androidx.lifecycle.k1_2 object.
 */
package app.injection2;

import app.schools.menu.SchoolsMenuFragment;

import dagger.android.AndroidInjector;

import java.util.Objects;

public final class ProvidersFragmentInjectorFactory implements AndroidInjector.Factory<SchoolsMenuFragment> {
    public final AppComponent appComponent;

    public final MainInjectorComponent parentComponent;

    public ProvidersFragmentInjectorFactory(AppComponent appComponent, MainInjectorComponent mainInjectorComponent) {
        this.appComponent = appComponent;
        this.parentComponent = mainInjectorComponent;
    }

    @Override
    public final AndroidInjector<SchoolsMenuFragment> create(SchoolsMenuFragment schoolsMenuFragment) {
        Objects.requireNonNull(schoolsMenuFragment);
        return new ProvidersFragmentSubcomponent(this.appComponent, this.parentComponent, new androidx.lifecycle.k1_2());
    }
}
