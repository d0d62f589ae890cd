/*
 * Creates the injector for a BehaviorActivityLogFragment from the app and parent components it was
 * built with.
 */
package app.injection2;

import behavior.BehaviorActivityLogFragment;
import dagger.android.AndroidInjector;

import java.util.Objects;

/**
 * Serves BehaviorActivityLogFragment. Each call returns a ChatFragmentSubcomponentImpl with a
 * fresh DateParser settings module.
 */
public final class ChatSubcomponentFactory implements AndroidInjector.Factory<BehaviorActivityLogFragment> {
    public final AppComponent appComponent;
    public final MainInjectorComponent parentComponent;

    public ChatSubcomponentFactory(AppComponent component, MainInjectorComponent parentComponent) {
        this.appComponent = component;
        this.parentComponent = parentComponent;
    }

    @Override
    public AndroidInjector<BehaviorActivityLogFragment> create(BehaviorActivityLogFragment instance) {
        // Throws NullPointerException for a null fragment; the fragment is validated but not
        // stored.
        Objects.requireNonNull(instance);
        // Each call runs the ChatFragmentSubcomponentImpl constructor, which builds a new
        // BehaviorApi, data source, use cases and BehaviorViewModel provider, so two fragments get
        // separate chains.
        return new ChatFragmentSubcomponentImpl(appComponent, parentComponent, new app.dates.DateParser());
    }
}
