/*
 * Injector for ReportMessageFragment that supplies three message view models besides the shared
 * MainActivityViewModel and ToggleViewModel providers. The constructor builds all three from
 * app-wide providers, chiefly the messages thread repository provider, together with the single
 * StateFactory instance: a thread view model, a thread-members view model and a paged view model,
 * each cached by DoubleCheck. inject then hands the fragment a ViewModelFactory over the five
 * resulting entries.
 */
package app.injection2;

import app.attachments2.AttachmentsRepositoryFactory;
import modules.MessageThreadDependenciesProvider;
import threadmembers.MessagesMembersProvider;
import com.branelor.rooms.message_thread.ui.ReportMessageFragment;
import app.helpers.BaseViewModelFragment;
import app.helpers.ToggleViewModel;
import app.main.MainActivityViewModel;
import app.rooms.messages.StateFactory;
import app.rooms.messages.MessagesPagedViewModel;
import app.rooms.messages.MessagesThreadMembersViewModel;
import app.rooms.messages.MessagesThreadViewModel;
import app.rooms.messages.ThreadViewModelFactory;
import app.calendar.paging.ProviderFactory;
import app.di.repositories.RepositorySwitchingProvider;
import app.chat.thread.MessagesThreadRepository;
import app.helpers.ViewModelFactory;

import dagger.android.AndroidInjector;

import java.util.Collections;
import java.util.Map;

public final class ReportMessageSubcomponent implements AndroidInjector<ReportMessageFragment> {

    public final AppComponent appComponent;

    public final MainInjectorComponent parentComponent;
    public javax.inject.Provider<androidx.lifecycle.ViewModel> messagesThreadViewModelProvider;
    public javax.inject.Provider<androidx.lifecycle.ViewModel> messagesThreadMembersViewModelProvider;
    public javax.inject.Provider<androidx.lifecycle.ViewModel> messagesPagedViewModelProvider;

    public ReportMessageSubcomponent(AppComponent appComponent, MainInjectorComponent mainInjectorComponent) {
        this.appComponent = appComponent;
        this.parentComponent = mainInjectorComponent;

        // Built from the app's attachments DAO and used only as an input to the thread view model
        // below.
        AttachmentsRepositoryFactory of = AttachmentsRepositoryFactory.create(appComponent.attachmentsDao);
        // Local alias; the same app-wide provider object also reaches the members and paged view
        // models, which read it from appComponent directly.
        javax.inject.Provider<MessagesThreadRepository> messagesThreadRepositoryProvider = appComponent.messagesThreadRepositoryProvider;
        // Joins the repository provider with the shared StateFactory instance; it is not cached
        // itself, only the view model that consumes it is.
        MessageThreadDependenciesProvider attachmentsProvider = MessageThreadDependenciesProvider.create(messagesThreadRepositoryProvider, StateFactory.InstanceHolder.instance);
        // DoubleCheck makes every get on this field return the first view model created, for as
        // long as this subcomponent lives.
        this.messagesThreadViewModelProvider = dagger.internal.DoubleCheck.provider(ThreadViewModelFactory.create(appComponent.appContext, appComponent.wardProvider, messagesThreadRepositoryProvider, appComponent.classesRepositoryProvider, of, attachmentsProvider, appComponent.featureFlagClient));
        // The same StateFactory instance used above, reused for the two remaining view models.
        StateFactory messageMapperFactory = StateFactory.InstanceHolder.instance;
        this.messagesThreadMembersViewModelProvider = dagger.internal.DoubleCheck.provider(new MessagesMembersProvider(appComponent.wardProvider, appComponent.messagesThreadRepositoryProvider, messageMapperFactory, 2));
        // Not cached itself; only the paged view-model provider wrapping it on the next line is.
        RepositorySwitchingProvider repositorySwitchingProvider = new RepositorySwitchingProvider(appComponent.messagesThreadRepositoryProvider, messageMapperFactory, 5);
        this.messagesPagedViewModelProvider = dagger.internal.DoubleCheck.provider(new ProviderFactory(repositorySwitchingProvider, 1));
    }

    @Override
    public final void inject(ReportMessageFragment reportMessageFragment) {
        // Expected size 5 matches the five puts that follow.
        Map map = dagger.internal.DaggerCollections.newLinkedHashMapWithExpectedSize(5);
        map.put(MainActivityViewModel.class, this.parentComponent.viewModelFactory);
        map.put(ToggleViewModel.class, this.appComponent.toggleViewModelProvider);
        map.put(MessagesThreadViewModel.class, this.messagesThreadViewModelProvider);
        map.put(MessagesThreadMembersViewModel.class, this.messagesThreadMembersViewModelProvider);
        map.put(MessagesPagedViewModel.class, this.messagesPagedViewModelProvider);
        // Five entries are present, so the unmodifiable view is always the branch taken.
        Map map1 = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
        ((BaseViewModelFragment) reportMessageFragment).viewModelFactory = new ViewModelFactory(map1);
    }
}
