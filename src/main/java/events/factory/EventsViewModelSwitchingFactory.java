/*
 * Builds the events screen's view model from three injected providers plus the NamedIdFactory
 * object, using an int id fixed at construction.
 */
package events.factory;

import app.calendar.paging.CalendarApiHolder;
import app.events.list.EventsFactory;
import app.events.ui.EventsViewModel;
import app.model.NamedIdFactory;
import app.organization.OrganizationRepository;

import javax.inject.Provider;

/** Case-indexed factory; case 1 is the events screen's view model (calendar, schools, events pages). */
public final class EventsViewModelSwitchingFactory implements dagger.internal.Factory {
    private final Provider<CalendarApiHolder> calendarApiHolder;

    private final Provider<OrganizationRepository> organizationRepository;

    private final Provider<EventsFactory> eventsFactory;

    /**
     * Only 1 is handled; any other id throws AssertionError, carrying the id, when get() runs.
     */
    private final int id;

    public EventsViewModelSwitchingFactory(Provider<CalendarApiHolder> calendarApiHolder, Provider<OrganizationRepository> organizationRepository,
            Provider<EventsFactory> eventsFactory, int id) {
        this.calendarApiHolder = calendarApiHolder;
        this.organizationRepository = organizationRepository;
        this.eventsFactory = eventsFactory;
        this.id = id;
    }

    /**
     * The raw Factory returns Object, so the caller casts the result.
     */
    @Override
    public Object get() {
        switch (id) {
            case 1:
                // Every call asks each provider and builds a new view model. NamedIdFactory is
                // passed as its INSTANCE, not through a provider.
                return new EventsViewModel(calendarApiHolder.get(), organizationRepository.get(), eventsFactory.get(), NamedIdFactory.INSTANCE);
            default:
                throw new AssertionError(id);
        }
    }
}
