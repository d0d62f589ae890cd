/*
 * Builds the injector for HomeFragment. The fragment is only null-checked, throwing
 * NullPointerException when absent, and each create returns a new HomeSubcomponent with the stored
 * components and a freshly constructed androidx.lifecycle.i1 object.
 */
package app.injection2;

import com.branelor.app.home.ui.HomeFragment;

import dagger.android.AndroidInjector;

import java.util.Objects;

public final class HomeFragmentInjectorFactory implements AndroidInjector.Factory<HomeFragment> {
    public final AppComponent appComponent;

    public final MainInjectorComponent parentComponent;

    public HomeFragmentInjectorFactory(AppComponent appComponent, MainInjectorComponent mainInjectorComponent) {
        this.appComponent = appComponent;
        this.parentComponent = mainInjectorComponent;
    }

    @Override
    public final AndroidInjector<HomeFragment> create(HomeFragment homeFragment) {
        Objects.requireNonNull(homeFragment);
        return new HomeSubcomponent(this.appComponent, this.parentComponent, new androidx.lifecycle.i1());
    }
}
