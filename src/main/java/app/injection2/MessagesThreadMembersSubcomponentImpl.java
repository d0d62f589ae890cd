/*
 * Injects a MessagesThreadMembersFragment with a ViewModelFactory that serves three message view
 * models built in the constructor, plus the parent's and app's shared ones. All three start from
 * the app component's messagesThreadRepository provider together with the shared StateFactory
 * instance. The thread view model also draws on the app context, ward view model, classes
 * repository, attachments repository factory and feature flag client. The members view model uses
 * the ward view model and the repository. The paged view model wraps a repository switching
 * provider in ProviderFactory. Each of the three providers is cached once per injector.
 */
package app.injection2;

import androidx.lifecycle.ViewModel;
import com.branelor.rooms.message_thread.ui.MessagesThreadMembersFragment;
import app.main.MainActivityViewModel;
import app.helpers.ToggleViewModel;
import app.rooms.messages.StateFactory;
import app.rooms.messages.MessagesThreadViewModel;
import app.rooms.messages.MessagesThreadMembersViewModel;
import app.rooms.messages.MessagesPagedViewModel;
import app.rooms.messages.ThreadViewModelFactory;
import threadmembers.MessagesMembersProvider;
import app.calendar.paging.ProviderFactory;
import dagger.android.AndroidInjector;
import javax.inject.Provider;
import app.chat.thread.MessagesThreadRepository;
import modules.MessageThreadDependenciesProvider;
import module.AppModule_AppModule_ViewModelFactoryFactory;
import app.di.repositories.RepositorySwitchingProvider;
import app.attachments2.AttachmentsRepositoryFactory;
import dagger.internal.DoubleCheck;
import app.helpers.ViewModelFactory;
import app.wards.WardViewModel;

import java.util.Collections;
import java.util.Map;

public final class MessagesThreadMembersSubcomponentImpl implements AndroidInjector<MessagesThreadMembersFragment> {
    public final AppComponent appComponent;

    /**
     * Cached provider for MessagesThreadViewModel, not a factory.
     */
    public Provider<ViewModel> viewModelFactory;

    /**
     * Cached provider for MessagesThreadMembersViewModel.
     */
    public Provider<ViewModel> membersPresenterProvider;

    /**
     * Cached provider for MessagesPagedViewModel.
     */
    public Provider<ViewModel> membersRepositoryProvider;

    public final MainInjectorComponent parentComponent;

    public MessagesThreadMembersSubcomponentImpl(AppComponent component, MainInjectorComponent parentComponent) {
        this.appComponent = component;
        this.parentComponent = parentComponent;

        // The attachments repository factory is built from the app's attachments DAO and feeds
        // only the thread view model.
        AttachmentsRepositoryFactory context = AttachmentsRepositoryFactory.create(appComponent.attachmentsDao);
        Provider<MessagesThreadRepository> messagesThreadRepositoryProvider = appComponent.messagesThreadRepository;
        // Pairs the thread repository with the shared StateFactory instance; the resulting
        // dependency provider is passed to the thread view-model factory.
        MessageThreadDependenciesProvider _messagesThreadRepositoryProvider = MessageThreadDependenciesProvider.create(messagesThreadRepositoryProvider, StateFactory.InstanceHolder.instance);

        ThreadViewModelFactory newInstance = ThreadViewModelFactory.create(appComponent.appContext, appComponent.wardViewModelProvider, messagesThreadRepositoryProvider, appComponent.classesRepository, context, _messagesThreadRepositoryProvider, appComponent.featureFlagClient);
        this.viewModelFactory = DoubleCheck.provider(newInstance);

        Provider<WardViewModel> wardViewModelProvider = component.wardViewModelProvider;
        Provider<MessagesThreadRepository> messagesThreadRepositoryProvider_1 = component.messagesThreadRepository;
        
        // The members view model gets the ward view-model provider, the same thread repository
        // provider and the shared StateFactory instance.
        MessagesMembersProvider newInstance_1 = new MessagesMembersProvider(wardViewModelProvider, messagesThreadRepositoryProvider_1, StateFactory.InstanceHolder.instance, 2);

        this.membersPresenterProvider = DoubleCheck.provider(newInstance_1);

        Provider<MessagesThreadRepository> messagesThreadRepositoryProvider_2 = component.messagesThreadRepository;
        
        // The repository switching provider is not cached itself; only the ProviderFactory built
        // on it is wrapped below.
        RepositorySwitchingProvider _messagesThreadRepositoryProvider_1 = new RepositorySwitchingProvider(messagesThreadRepositoryProvider_2, StateFactory.InstanceHolder.instance, 5);

        ProviderFactory ProviderFactory_1 = new ProviderFactory(_messagesThreadRepositoryProvider_1, 1);

        this.membersRepositoryProvider = DoubleCheck.provider(ProviderFactory_1);
    }

    @Override
    public void inject(MessagesThreadMembersFragment instance) {
        // view-model providers keyed by view-model class
        Map map2 = AppModule_AppModule_ViewModelFactoryFactory.mapBuilder(5);
        map2.put(MainActivityViewModel.class, this.parentComponent.viewModelFactory);
        map2.put(ToggleViewModel.class, this.appComponent.toggleViewModelProvider);
        map2.put(MessagesThreadViewModel.class, this.viewModelFactory);
        map2.put(MessagesThreadMembersViewModel.class, this.membersPresenterProvider);
        map2.put(MessagesPagedViewModel.class, this.membersRepositoryProvider);

        Map map = map2.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map2);
        // Each call gives the fragment a new factory over a newly built read-only map.
        instance.viewModelFactory = new ViewModelFactory(map);
    }
}
