/*
 * Supplies a MessagesThreadFragment with a ViewModelFactory that maps five ViewModel classes to
 * providers. The main activity and toggle providers are read from the parent and app components at
 * inject time; the thread, thread members and paged messages providers are built once in the
 * constructor from the app's messagesThreadRepository and other app-wide inputs. Each of those
 * three is wrapped in DoubleCheck, so one injector hands out one instance of each.
 */
package app.injection2;

import androidx.lifecycle.ViewModel;
import app.attachments2.AttachmentsRepositoryFactory;
import app.helpers.BaseViewModelFragment;
import app.helpers.ToggleViewModel;
import com.branelor.rooms.message_thread.ui.MessagesThreadFragment;
import dagger.android.AndroidInjector;
import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import java.util.Collections;
import java.util.Map;
import app.main.MainActivityViewModel;
import app.calendar.paging.ProviderFactory;
import app.rooms.messages.MessagesPagedViewModel;
import app.rooms.messages.StateFactory;
import app.rooms.messages.MessagesThreadMembersViewModel;
import app.rooms.messages.MessagesThreadViewModel;
import app.rooms.messages.ThreadViewModelFactory;
import threadmembers.MessagesMembersProvider;
import app.di.repositories.RepositorySwitchingProvider;
import modules.MessageThreadDependenciesProvider;
import util.CollectionUtils;
import app.helpers.ViewModelFactory;

public final class MessagesThreadFragmentMembersInjector implements AndroidInjector {
  public final AppComponent appComponent;

  public final MainInjectorComponent parentComponent;

  public Provider<ViewModel> firstViewModelProvider;

  public Provider<ViewModel> secondViewModelProvider;

  public Provider<ViewModel> thirdViewModelProvider;

  public MessagesThreadFragmentMembersInjector(
      AppComponent appComponent, MainInjectorComponent parentComponent) {
    this.appComponent = appComponent;
    this.parentComponent = parentComponent;
    // Built before the fields because the thread ViewModel factory needs it; it pairs the thread
    // repository with the shared StateFactory holder instance.
    MessageThreadDependenciesProvider threadRepositoryWrapper = MessageThreadDependenciesProvider.create(appComponent.messagesThreadRepository, StateFactory.InstanceHolder.instance);
    // The thread ViewModel depends on the app context, wardViewModel, thread and classes
    // repositories, a per-construction attachments repository provider, the wrapper above and the
    // feature flag client.
    firstViewModelProvider =
        DoubleCheck.provider(
            ThreadViewModelFactory.create(
                appComponent.appContext,
                appComponent.wardViewModel,
                appComponent.messagesThreadRepository,
                appComponent.classesRepository,
                AttachmentsRepositoryFactory.create(appComponent.attachmentsDao),
                threadRepositoryWrapper,
                appComponent.featureFlagClient));
    // The members ViewModel provider shares the same repository and StateFactory instance as the
    // thread ViewModel.
    secondViewModelProvider =
        DoubleCheck.provider(
            new MessagesMembersProvider(
                appComponent.wardViewModel,
                appComponent.messagesThreadRepository,
                StateFactory.InstanceHolder.instance,
                2));
    // Two layers: the inner switching provider is not cached, while the outer ProviderFactory is,
    // so the paged ViewModel is created once per injector.
    thirdViewModelProvider =
        DoubleCheck.provider(
            new ProviderFactory(
                new RepositorySwitchingProvider(
                    appComponent.messagesThreadRepository,
                    StateFactory.InstanceHolder.instance,
                    5),
                1));
  }

  @Override
  public final void inject(Object instance) {
    BaseViewModelFragment fragment = (MessagesThreadFragment) instance;
    Map map = CollectionUtils.newMapWithExpectedSize(5);
    map.put(MainActivityViewModel.class, parentComponent.viewModelFactory);
    map.put(ToggleViewModel.class, appComponent.toggleViewModelProvider);
    map.put(MessagesThreadViewModel.class, firstViewModelProvider);
    map.put(MessagesThreadMembersViewModel.class, secondViewModelProvider);
    map.put(MessagesPagedViewModel.class, thirdViewModelProvider);
    Map viewModelProviders =
        map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
    fragment.viewModelFactory = new ViewModelFactory(viewModelProviders);
  }
}
