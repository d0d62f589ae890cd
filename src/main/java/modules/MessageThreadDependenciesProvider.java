/*
 * Builds a new MessageThreadDependencies on every get(), reading the repository and mapper
 * providers afresh each time. The constructor and create() only store the two providers. Nothing
 * is fetched until get() runs, so a provider's failure only shows up there. get() and the static
 * newInstance share one construction path.
 */
package modules;

import app.chat.thread.MessagesThreadRepository;
import app.rooms.messages.MessageThreadMapper;
import dagger.internal.Factory;
import javax.inject.Provider;
import messagethread.MessageThreadDependencies;

/**
 * Graph factory of {@link MessageThreadDependencies} (the thread's paged messages), in the style
 * Dagger generates: each get() joins the thread repository and mapper the graph provides.
 */
public final class MessageThreadDependenciesProvider implements Factory<MessageThreadDependencies> {
    private final Provider<MessagesThreadRepository> repositoryProvider;
    private final Provider<MessageThreadMapper> mapperProvider;

    public MessageThreadDependenciesProvider(
            Provider<MessagesThreadRepository> repositoryProvider,
            Provider<MessageThreadMapper> mapperProvider) {
        this.repositoryProvider = repositoryProvider;
        this.mapperProvider = mapperProvider;
    }

    @Override
    public MessageThreadDependencies get() {
        return newInstance(repositoryProvider.get(), mapperProvider.get());
    }

    /**
     * Does the same as the constructor and checks nothing, so a null provider only fails once
     * get() calls it.
     */
    public static MessageThreadDependenciesProvider create(
            Provider<MessagesThreadRepository> repositoryProvider,
            Provider<MessageThreadMapper> mapperProvider) {
        return new MessageThreadDependenciesProvider(repositoryProvider, mapperProvider);
    }

    /**
     * Takes values already in hand, with no providers involved; get() goes through here, so both
     * routes build the object the same way.
     */
    public static MessageThreadDependencies newInstance(
            MessagesThreadRepository repository, MessageThreadMapper mapper) {
        return new MessageThreadDependencies(repository, mapper);
    }
}
