/*
 * Supplies the injector for an EventsFragment by building EventsSubcomponentImpl from the stored
 * app and parent components and a new DateParser.
 */
package app.injection2;

import app.dates.DateParser;
import com.branelor.media.events.ui.EventsFragment;
import dagger.android.AndroidInjector;

import java.util.Objects;

public final class EventsSubcomponentFactory implements AndroidInjector.Factory<EventsFragment> {
    public final AppComponent appComponent;
    public final MainInjectorComponent parentComponent;

    public EventsSubcomponentFactory(AppComponent component, MainInjectorComponent parentComponent) {
        this.appComponent = component;
        this.parentComponent = parentComponent;
    }

    @Override
    public AndroidInjector<EventsFragment> create(EventsFragment instance) {
        // A null fragment triggers NullPointerException; otherwise the fragment is only checked,
        // never kept.
        Objects.requireNonNull(instance);
        // Because each call creates a new EventsSubcomponentImpl, its API, repository and
        // view-model providers are rebuilt and cached per injector.
        return new EventsSubcomponentImpl(appComponent, parentComponent, new DateParser());
    }
}
