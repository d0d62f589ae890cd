/*
 * Creates a new badges repository on each get from the GraphQL client provider, auth repository,
 * client id and socket factory, each read from its provider at that moment.
 */
package streamsdi;

import app.auth.network.AuthRepository;
import app.badges.AppSyncClientProvider;
import app.badges.BadgeRepositoryImpl;
import app.mapper.BadgeMapper;
import app.socket.RealtimeSocketFactory;

import javax.inject.Provider;

/** Builds the badges repository (unread counts over GraphQL, live updates over the realtime socket). */
public final class StreamsRepositoryFactory implements dagger.internal.Factory<BadgeRepositoryImpl> {
    private final Object module;

    private final Provider<AppSyncClientProvider> appSyncClient;

    private final Provider<AuthRepository> authRepository;

    private final Provider<Integer> clientId;

    private final Provider<RealtimeSocketFactory> socketFactory;

    public StreamsRepositoryFactory(Object module, Provider<AppSyncClientProvider> appSyncClient, Provider<AuthRepository> authRepository,
            Provider<Integer> clientId, Provider<RealtimeSocketFactory> socketFactory) {
        this.module = module;
        this.appSyncClient = appSyncClient;
        this.authRepository = authRepository;
        this.clientId = clientId;
        this.socketFactory = socketFactory;
    }

    @Override
    public BadgeRepositoryImpl get() {
        // The argument order differs from the fields: client id first, then auth, GraphQL client,
        // a new mapper and the socket factory. Each repository gets its own BadgeMapper.
        return new BadgeRepositoryImpl(clientId.get(), authRepository.get(), appSyncClient.get(), new BadgeMapper(), socketFactory.get());
    }
}
