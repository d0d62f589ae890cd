/*
 * Builds the FormsRepository that reads events, joining the events API and a mapper through
 * providers, using an int id chosen at construction.
 */
package events.source;

import app.events.mapper.EventsMapper;
import events.api.EventsApi;
import sytalix.data.FormsRepository;

import javax.inject.Provider;

/** Case-indexed factory; case 0 is the events' remote source over the events API and its mapper. */
public final class EventsSourceSwitchingFactory implements dagger.internal.Factory<FormsRepository> {
    private final Provider<EventsApi> api;

    private final Provider<EventsMapper> mapper;

    /**
     * Only 0 is handled; other ids throw AssertionError when get() runs.
     */
    private final int id;

    public EventsSourceSwitchingFactory(Provider<EventsApi> api, Provider<EventsMapper> mapper, int id) {
        this.api = api;
        this.mapper = mapper;
        this.id = id;
    }

    @Override
    public FormsRepository get() {
        switch (id) {
            case 0:
                // Each call asks both providers again and returns a new source.
                return new FormsRepository(api.get(), mapper.get());
            default:
                throw new AssertionError(id);
        }
    }
}
