/*
 * Builds the injector for ClassesMenuFragment. The fragment is only null-checked, throwing
 * NullPointerException when absent, and each create returns a new MiscFragmentSubcomponent bound
 * to the stored app and parent components.
 */
package app.injection2;

import app.di3.ClassesMenuFragment;

import dagger.android.AndroidInjector;

import java.util.Objects;

public final class MiscFragmentInjectorFactory implements AndroidInjector.Factory<ClassesMenuFragment> {
    public final AppComponent appComponent;

    public final MainInjectorComponent parentComponent;

    public MiscFragmentInjectorFactory(AppComponent appComponent, MainInjectorComponent mainInjectorComponent) {
        this.appComponent = appComponent;
        this.parentComponent = mainInjectorComponent;
    }

    @Override
    public final AndroidInjector<ClassesMenuFragment> create(ClassesMenuFragment classesMenuFragment) {
        Objects.requireNonNull(classesMenuFragment);
        return new MiscFragmentSubcomponent(this.appComponent, this.parentComponent);
    }
}
