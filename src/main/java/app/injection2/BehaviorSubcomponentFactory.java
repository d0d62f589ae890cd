/*
 * Builds the injector for a BehaviorFragment from the app and parent components it stores at
 * construction.
 */
package app.injection2;

import com.branelor.pbis.behavior.BehaviorFragment;
import dagger.android.AndroidInjector;

import java.util.Objects;

/**
 * Serves BehaviorFragment, building a BehaviorFragmentInjector with a new DateParser settings module.
 */
public final class BehaviorSubcomponentFactory implements AndroidInjector.Factory<BehaviorFragment> {
    public final AppComponent appComponent;
    public final MainInjectorComponent parentComponent;

    public BehaviorSubcomponentFactory(AppComponent component, MainInjectorComponent parentComponent) {
        this.appComponent = component;
        this.parentComponent = parentComponent;
    }

    @Override
    public AndroidInjector<BehaviorFragment> create(BehaviorFragment instance) {
        // A null fragment fails here with NullPointerException; the fragment is only checked and
        // is not passed on.
        Objects.requireNonNull(instance);
        // Each call constructs a separate injector with its own DateParser instance.
        return new BehaviorFragmentInjector(appComponent, parentComponent, new app.dates.DateParser());
    }
}
