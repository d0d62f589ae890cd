/*
 * Dagger factory that builds one of two objects from seven providers, chosen by kind. Kind 0 wires
 * a MessagesListRepository from chat, storage, mapping, class, ward, network and socket
 * dependencies, and any other kind wires a BehaviorViewModel. The providers are stored by position
 * and their meaning depends on kind, since get casts each provider's value to the type its branch
 * expects. create fixes kind 1 and supplies the dispatchers factory as the seventh provider.
 */
package app.chat.messages;

import app.chat.LocalStore;
import app.chat.remote.ChatRemoteApi;
import app.chat.mapping.ChatMapperKt;
import app.classes.remote.ClassesRepository;
import app.core.DispatchersProvider;
import app.core.DispatchersProviderFactory;
import app.network.NetworkMonitor;
import app.wards.WardViewModel;
import app.auth.network.AuthRepository;
import app.socket2.SocketConfig;

import domain.FetchClassRewardsUseCase;
import domain.FetchStudentNotesUseCase;
import domain.FetchStudentOverviewUseCase;
import behavior.BehaviorViewModel;

public final class ServiceFactory implements dagger.internal.Factory {
    public final javax.inject.Provider fourthProvider;
    public final javax.inject.Provider fifthProvider;
    public final javax.inject.Provider sixthProvider;
    public final javax.inject.Provider seventhProvider;
    public final javax.inject.Provider secondProvider;
    public final javax.inject.Provider firstProvider;
    public final javax.inject.Provider thirdProvider;
    /**
     * 0 builds MessagesListRepository; any other value builds BehaviorViewModel, so kind 0
     * instances can only come from the constructor, not from create.
     */
    public final int kind;

    /**
     * The seventh dependency is typed as a dagger.internal.Factory, which extends
     * javax.inject.Provider, so it can be stored and read like the other six.
     */
    public ServiceFactory(javax.inject.Provider firstProvider, javax.inject.Provider secondProvider, javax.inject.Provider thirdProvider, javax.inject.Provider fourthProvider, javax.inject.Provider fifthProvider, javax.inject.Provider sixthProvider, dagger.internal.Factory seventhProvider, int kind) {
        this.kind = kind;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
        this.sixthProvider = sixthProvider;
        this.seventhProvider = seventhProvider;
    }

    /**
     * create always yields the BehaviorViewModel branch: kind is 1, and the seventh provider is
     * the shared DispatchersProviderFactory instance, whose value get casts to
     * DispatchersProvider.
     */
    public static ServiceFactory create(javax.inject.Provider firstProvider, javax.inject.Provider secondProvider, javax.inject.Provider thirdProvider, javax.inject.Provider fourthProvider, javax.inject.Provider fifthProvider, javax.inject.Provider sixthProvider) {
        DispatchersProviderFactory dispatchersFactory = DispatchersProviderFactory.SingletonHolder.INSTANCE;
        return new ServiceFactory(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider, dispatchersFactory, 1);
    }

    @Override
    public final Object get() {
        Object obj;
        switch (this.kind) {
            case 0:
                // Provider positions map one to one to constructor arguments, first through
                // seventh; in this branch the seventh must yield a SocketConfig or the cast throws
                // ClassCastException.
                ChatRemoteApi api = (ChatRemoteApi) this.firstProvider.get();
                LocalStore localStore = (LocalStore) this.secondProvider.get();
                ChatMapperKt mapper = (ChatMapperKt) this.thirdProvider.get();
                ClassesRepository classesRepository = (ClassesRepository) this.fourthProvider.get();
                WardViewModel wardViewModel = (WardViewModel) this.fifthProvider.get();
                NetworkMonitor networkMonitor = (NetworkMonitor) this.sixthProvider.get();
                SocketConfig socketConfig = (SocketConfig) this.seventhProvider.get();
                obj = new MessagesListRepository(api, localStore, mapper, classesRepository, wardViewModel, networkMonitor, socketConfig);
                break;
            default:
                // In this branch the first six providers supply the auth, class, ward and use-case
                // dependencies and the seventh the dispatchers, in the same order create passes
                // them.
                AuthRepository authRepository = (AuthRepository) this.firstProvider.get();
                ClassesRepository classes = (ClassesRepository) this.secondProvider.get();
                WardViewModel wards = (WardViewModel) this.thirdProvider.get();
                FetchClassRewardsUseCase fetchClassRewardsUseCase = (FetchClassRewardsUseCase) this.fourthProvider.get();
                FetchStudentNotesUseCase fetchStudentNotesUseCase = (FetchStudentNotesUseCase) this.fifthProvider.get();
                FetchStudentOverviewUseCase fetchStudentOverviewUseCase = (FetchStudentOverviewUseCase) this.sixthProvider.get();
                DispatchersProvider dispatchersProvider = (DispatchersProvider) this.seventhProvider.get();
                obj = new BehaviorViewModel(authRepository, classes, wards, fetchClassRewardsUseCase, fetchStudentNotesUseCase, fetchStudentOverviewUseCase, dispatchersProvider);
                break;
        }
        return obj;
    }
}
