/*
 * Creates the per-fragment injector for ClassworkListFragment. The fragment is only null-checked,
 * throwing NullPointerException when absent, and each create returns a new
 * ClassworkListSubcomponent, so cached providers inside one subcomponent are never shared with
 * another create call.
 */
package app.injection2;

import com.branelor.classwork.ui.ClassworkListFragment;

import dagger.android.AndroidInjector;

import java.util.Objects;

public final class ClassworkListInjectorFactory implements AndroidInjector.Factory<ClassworkListFragment> {
    public final AppComponent appComponent;

    public final MainInjectorComponent parentComponent;

    public ClassworkListInjectorFactory(AppComponent appComponent, MainInjectorComponent mainInjectorComponent) {
        this.appComponent = appComponent;
        this.parentComponent = mainInjectorComponent;
    }

    @Override
    public final AndroidInjector<ClassworkListFragment> create(ClassworkListFragment classworkListFragment) {
        Objects.requireNonNull(classworkListFragment);
        return new ClassworkListSubcomponent(this.appComponent, this.parentComponent);
    }
}
