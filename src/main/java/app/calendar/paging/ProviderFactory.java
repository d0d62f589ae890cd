/*
 * Builds one of two objects on each get call, chosen by the id given at construction: id 0 wraps
 * the provider's CalendarApi in a CalendarApiHolder, and any other id passes the provider's result
 * to a new MessagesPagedViewModel.
 */
package app.calendar.paging;

import app.calendar.remote.CalendarApi;
import app.rooms.messages.MessagesPagedViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

import messagethread.MessageThreadPageSourceFactory;

public final class ProviderFactory implements Factory {
    // Selects which instance this factory creates
    public final int typeId;
    public final Provider provider;

    public ProviderFactory(Provider provider, int i) {
        this.typeId = i;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        switch (this.typeId) {
            case 0:
                return new CalendarApiHolder((CalendarApi) this.provider.get());
            default:
                // Every id other than 0 lands here, so the provider must then yield a
                // MessageThreadPageSourceFactory or the cast throws.
                return new MessagesPagedViewModel((MessageThreadPageSourceFactory) this.provider.get());
        }
    }
}
