/*
 * A Dagger provider that creates a new MessagesThreadViewModel on each get call. Seven dependency
 * providers are passed in, and the mapper and dispatcher providers are fixed to the shared
 * StateFactory and DispatchersProviderFactory instances. Every get asks each provider for one
 * value and passes the values on by position, and the factory itself caches nothing between calls.
 */
package app.rooms.messages;

import android.app.Application;

import app.attachments2.AttachmentsRepository;
import app.attachments2.AttachmentsRepositoryFactory;
import app.chat.thread.MessagesThreadRepository;
import app.classes.remote.ClassesRepository;
import app.core.FeatureFlagClient;
import app.wards.WardViewModel;
import app.core.DispatchersProvider;
import app.core.DispatchersProviderFactory;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;
import messagethread.MessageThreadDependencies;
import modules.MessageThreadDependenciesProvider;

public final class ThreadViewModelFactory implements Provider {

    public final javax.inject.Provider<Application> applicationProvider;
    public final javax.inject.Provider<MessagesThreadRepository> clientProvider;
    public final javax.inject.Provider<ClassesRepository> mapperProvider;
    public final javax.inject.Provider<MessageThreadMapper> stateProvider;
    public final javax.inject.Provider<MessageThreadDependencies> sessionProvider;
    public final javax.inject.Provider<FeatureFlagClient> analyticsProvider;
    public final javax.inject.Provider<DispatchersProvider> reducerProvider;
    public final javax.inject.Provider<WardViewModel> eventsProvider;
    public final javax.inject.Provider<AttachmentsRepository> storeProvider;

    /**
     * The parameters come in a different order from the view model's constructor arguments, and
     * create mirrors this constructor's order.
     */
    public ThreadViewModelFactory(
            InstanceFactory applicationProvider,
            javax.inject.Provider<WardViewModel> eventsProvider,
            javax.inject.Provider<MessagesThreadRepository> clientProvider,
            javax.inject.Provider<ClassesRepository> mapperProvider,
            AttachmentsRepositoryFactory storeProvider,
            MessageThreadDependenciesProvider sessionProvider,
            javax.inject.Provider<FeatureFlagClient> analyticsProvider) {

        this.applicationProvider = applicationProvider;
        this.eventsProvider = eventsProvider;
        this.clientProvider = clientProvider;
        this.mapperProvider = mapperProvider;
        this.storeProvider = storeProvider;
        // This provider is not injected. Every factory shares the single StateFactory instance,
        // which still returns a new MessageThreadMapper on each get.
        this.stateProvider = StateFactory.InstanceHolder.instance;
        this.sessionProvider = sessionProvider;
        this.analyticsProvider = analyticsProvider;
        // This provider is also fixed, to the DispatchersProviderFactory holder instance, rather
        // than passed in.
        this.reducerProvider = DispatchersProviderFactory.InstanceHolder.INSTANCE;
    }

    /**
     * A static entry point that forwards to the constructor with the arguments in the same order.
     */
    public static ThreadViewModelFactory create(
            InstanceFactory applicationProvider,
            javax.inject.Provider<WardViewModel> eventsProvider,
            javax.inject.Provider<MessagesThreadRepository> clientProvider,
            javax.inject.Provider<ClassesRepository> mapperProvider,
            AttachmentsRepositoryFactory storeProvider,
            MessageThreadDependenciesProvider sessionProvider,
            javax.inject.Provider<FeatureFlagClient> analyticsProvider) {

        return new ThreadViewModelFactory(applicationProvider, eventsProvider, clientProvider, mapperProvider, storeProvider, sessionProvider, analyticsProvider);
    }

    @Override
    public final Object get() {
        // The argument order is application, WardViewModel, MessagesThreadRepository,
        // ClassesRepository, AttachmentsRepository, MessageThreadMapper,
        // MessageThreadDependencies, FeatureFlagClient, DispatchersProvider, and it must match the
        // MessagesThreadViewModel constructor's parameter order.
        return new MessagesThreadViewModel(applicationProvider.get(), eventsProvider.get(), clientProvider.get(), mapperProvider.get(), storeProvider.get(), stateProvider.get(), sessionProvider.get(), analyticsProvider.get(), reducerProvider.get());
    }
}
