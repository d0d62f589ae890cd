/*
 * A Dagger factory that builds one message-thread view model on each get, choosing by the kind
 * fixed at construction. It pulls repositories, session, strings and dispatchers from the app
 * component's providers and creates mappers and some repositories itself.
 */
package app.injection2;

import androidx.lifecycle.ViewModel;

import app.attachments2.AttachmentsApi;
import app.attachments2.AttachmentsRepository;
import app.rooms.messages.MessageThreadMapper;
import app.rooms.messages.MessagesPagedViewModel;
import app.rooms.messages.MessagesThreadMembersViewModel;
import app.rooms.messages.MessagesThreadViewModel;
import messagethread.MessageThreadDependencies;
import messagethread.MessageThreadPageSourceFactory;

/**
 * Builds the three view models of a message thread's screens (the thread, its members, its pages
 * of attachments) from the app component's bindings; kind picks which one get() returns. Every
 * message-thread injector shares this one factory.
 */
public final class MessagesThreadScreenFactory implements dagger.internal.Factory<ViewModel> {
    public final AppComponent appComponent;

    public final int kind;

    public MessagesThreadScreenFactory(AppComponent appComponent, int kind) {
        this.appComponent = appComponent;
        this.kind = kind;
    }

    @Override
    public ViewModel get() {
        AppComponent c = appComponent;
        // Kind 0 gives the thread view model and 1 the members view model; any other value,
        // negatives included, gives the paged view model.
        switch (kind) {
            case 0:
                // Every get builds a new view model with new MessageThreadMapper and
                // AttachmentsRepository objects, and the attachments API is created from the
                // groups REST client on each call. The application instance is cast to
                // android.app.Application.
                return new MessagesThreadViewModel((android.app.Application) c.applicationInstance.get(), c.groupsRepositoryProvider.get(), c.messageThreadRepositoryProvider.get(),
                        c.sessionManagerProvider.get(), new AttachmentsRepository(c.groupsRestClientProvider.get().create(AttachmentsApi.class)),
                        new MessageThreadMapper(), new MessageThreadDependencies(c.messageThreadRepositoryProvider.get(), new MessageThreadMapper()),
                        c.stringResolverProvider.get(), c.dispatchersProvider.get());
            case 1:
                return new MessagesThreadMembersViewModel(c.groupsRepositoryProvider.get(), c.messageThreadRepositoryProvider.get(), new MessageThreadMapper());
            default:
                // The page source factory is handed the thread repository and its own mapper.
                return new MessagesPagedViewModel(new MessageThreadPageSourceFactory(c.messageThreadRepositoryProvider.get(), new MessageThreadMapper()));
        }
    }
}
