/*
 * Builds the events list's EventsFactory from a FormsRepository source and an EventsMapper, both
 * resolved through providers, using an int id set at construction.
 */
package events.repository;

import app.events.list.EventsFactory;
import app.events.mapper.EventsMapper;
import sytalix.data.FormsRepository;

import javax.inject.Provider;

/** Case-indexed factory; case 0 is the events list's pages over the events' remote source. */
public final class EventsRepositorySwitchingFactory implements dagger.internal.Factory<EventsFactory> {
    private final Provider<FormsRepository> remoteSource;

    private final Provider<EventsMapper> mapper;

    /**
     * Only 0 is handled; any other value throws AssertionError with the id when get() runs.
     */
    private final int id;

    public EventsRepositorySwitchingFactory(Provider<FormsRepository> remoteSource, Provider<EventsMapper> mapper, int id) {
        this.remoteSource = remoteSource;
        this.mapper = mapper;
        this.id = id;
    }

    @Override
    public EventsFactory get() {
        switch (id) {
            case 0:
                // Each call resolves both providers and returns a new EventsFactory.
                return new EventsFactory(remoteSource.get(), mapper.get());
            default:
                throw new AssertionError(id);
        }
    }
}
