/*
 * Gives the remote events source a new EventsMapper on each get() call; no inputs are needed.
 */
package events.remote;

import app.events.mapper.EventsMapper;

/** Builds the events source's mapper of the API's events. */
public final class RemoteEventMapperFactory implements dagger.internal.Factory<EventsMapper> {
    @Override
    public EventsMapper get() {
        return new EventsMapper();
    }

    /**
     * Holds the single factory instance, created when the holder is first loaded.
     */
    public static final class InstanceHolder {
        public static final RemoteEventMapperFactory INSTANCE = new RemoteEventMapperFactory();
    }
}
