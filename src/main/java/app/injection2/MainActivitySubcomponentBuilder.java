package app.injection2;

import com.branelor.app.main.activity.MainActivity;

import dagger.android.AndroidInjector;

import mainmodule.MainModule;
import scope.ScopeModule;

/**
 * Creates the main activity component with new MainModule and ScopeModule instances each time,
 * so module state is never shared between activities.
 */
public final class MainActivitySubcomponentBuilder implements AndroidInjector.Factory {
    public final AppComponent app;

    public MainActivitySubcomponentBuilder(AppComponent app) {
        this.app = app;
    }

    @Override
    public final AndroidInjector create(Object instance) {
        ((MainActivity) instance).getClass();
        return new MainInjectorComponent(app, new MainModule(), new ScopeModule());
    }
}
