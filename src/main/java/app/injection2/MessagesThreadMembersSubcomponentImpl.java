package app.injection2;

import androidx.lifecycle.ViewModel;
import com.branelor.rooms.message_thread.ui.MessagesThreadMembersFragment;
import app.main.MainActivityViewModel;
import app.helpers.ToggleViewModel;
import app.rooms.messages.MessagesMapperFactory;
import app.rooms.messages.MessagesThreadViewModel;
import app.rooms.messages.MessagesThreadMembersViewModel;
import app.rooms.messages.MessagesPagedViewModel;
import app.rooms.messages.MessagesThreadViewModelFactory;
import badges.BadgesSwitchingFactory;
import calendar.CalendarSwitchingFactory;
import dagger.android.AndroidInjector;
import javax.inject.Provider;
import app.chat.thread.MessagesThreadRepository;
import messages.paging.MessagesPagingFactory;
import dagger.internal.DaggerCollections;
import app.di.repositories.RepositorySwitchingProvider;
import resources.ResourceSwitchingFactory;
import dagger.internal.DoubleCheck;
import app.classwork.ui.ViewModelFactory;
import app.wards.WardViewModel;

import java.util.Collections;
import java.util.Map;

/**
 * Injector for MessagesThreadMembersFragment. It registers three thread-related view models plus
 * the two shared ones.
 */
public final class MessagesThreadMembersSubcomponentImpl implements AndroidInjector<MessagesThreadMembersFragment> {
    public final AppComponent appComponent;

    public Provider<androidx.lifecycle.ViewModel> viewModelFactory;

    public Provider<androidx.lifecycle.ViewModel> membersPresenterProvider;

    public Provider<androidx.lifecycle.ViewModel> membersRepositoryProvider;

    public final MainInjectorComponent parentComponent;

    public MessagesThreadMembersSubcomponentImpl(AppComponent component, MainInjectorComponent parentComponent) {
        this.appComponent = component;
        this.parentComponent = parentComponent;

        // Context wrapper shared by the thread view-model factory below.
        ResourceSwitchingFactory context = ResourceSwitchingFactory.create(appComponent.contextProvider);
        Provider<MessagesThreadRepository> messagesThreadRepositoryProvider = appComponent.messagesThreadRepository;
        // Paging source built straight from the app repository provider. It is not cached here.
        MessagesPagingFactory _messagesThreadRepositoryProvider = new MessagesPagingFactory(messagesThreadRepositoryProvider);

        // The argument order must match create()'s parameters. The repository is passed both raw
        // and through the paging factory.
        MessagesThreadViewModelFactory newInstance = MessagesThreadViewModelFactory.create(appComponent.roomsInfoProvider, appComponent.wardViewModelProvider, messagesThreadRepositoryProvider, appComponent.classesRepository, context, _messagesThreadRepositoryProvider, appComponent.dispatchersProvider);
        this.viewModelFactory = DoubleCheck.provider(newInstance);

        // These re-read the same app component fields rather than reusing the locals above. They
        // resolve to the same providers.
        Provider<WardViewModel> wardViewModelProvider = component.wardViewModelProvider;
        Provider<MessagesThreadRepository> messagesThreadRepositoryProvider_1 = component.messagesThreadRepository;
        
        // Members view model over ward, repository and the shared mapper, with selector 2.
        BadgesSwitchingFactory newInstance_1 = new BadgesSwitchingFactory(wardViewModelProvider, messagesThreadRepositoryProvider_1, MessagesMapperFactory.InstanceHolder.INSTANCE, 2);

        this.membersPresenterProvider = DoubleCheck.provider(newInstance_1);

        Provider<MessagesThreadRepository> messagesThreadRepositoryProvider_2 = component.messagesThreadRepository;
        
        // Selector 5 picks the repository-backed mapping variant used for paged messages.
        RepositorySwitchingProvider _messagesThreadRepositoryProvider_1 = new RepositorySwitchingProvider(messagesThreadRepositoryProvider_2, MessagesMapperFactory.InstanceHolder.INSTANCE, 5);

        // Wraps the provider above with selector 1. The result backs MessagesPagedViewModel.
        CalendarSwitchingFactory ProviderFactory_1 = new CalendarSwitchingFactory(_messagesThreadRepositoryProvider_1, 1);

        this.membersRepositoryProvider = DoubleCheck.provider(ProviderFactory_1);
    }

    @Override
    public void inject(MessagesThreadMembersFragment instance) {
        // view-model providers keyed by view-model class
        Map map2 = DaggerCollections.newLinkedHashMapWithExpectedSize(5);
        map2.put(MainActivityViewModel.class, this.parentComponent.viewModelFactory);
        map2.put(ToggleViewModel.class, this.appComponent.toggleViewModelProvider);
        map2.put(MessagesThreadViewModel.class, this.viewModelFactory);
        map2.put(MessagesThreadMembersViewModel.class, this.membersPresenterProvider);
        // MessagesPagedViewModel is served by the field named membersRepositoryProvider.
        map2.put(MessagesPagedViewModel.class, this.membersRepositoryProvider);

        // Read-only view. After five puts it is never empty.
        Map map = map2.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map2);
        instance.viewModelFactory = new ViewModelFactory(map);
    }
}
