/*
 * Supplies an EventsMapper that needs no dependencies, building a new one on every get() call.
 */
package events.mapping;

import app.events.mapper.EventsMapper;

/** Builds the events list's mapper of events to their rows. */
public final class EventMapperFactory implements dagger.internal.Factory<EventsMapper> {
    @Override
    public EventsMapper get() {
        return new EventsMapper();
    }

    /**
     * One shared instance, created on first use of the holder.
     */
    public static final class InstanceHolder {
        public static final EventMapperFactory INSTANCE = new EventMapperFactory();
    }
}
