/*
 * Gives a MessagesListFragment a ViewModelFactory with three entries: the parent's
 * MainActivityViewModel provider, the app's ToggleViewModel provider and one MessagesListViewModel
 * provider built here. That provider nests a ServiceFactory, fed by chat options, local store,
 * classes repository, wardViewModel, local server and a switching provider from the app component,
 * inside a ProviderFactory that also takes the channel mapper, classes repository and feature flag
 * client.
 */
package app.injection2;

import androidx.lifecycle.ViewModel;
import app.helpers.BaseViewModelFragment;
import app.helpers.ToggleViewModel;
import channels.ChannelMapper;
import chat.MessageMapper;
import app.chat.messages.ServiceFactory;
import com.branelor.rooms.messages.list.ui.MessagesListFragment;
import dagger.android.AndroidInjector;
import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import java.util.Collections;
import java.util.Map;
import app.main.MainActivityViewModel;
import app.messages.MessagesListViewModel;
import app.di3.ProviderFactory;
import dagger.internal.DaggerCollections;
import app.helpers.ViewModelFactory;

public final class MessagesListFragmentMembersInjector implements AndroidInjector {
  public final AppComponent appComponent;

  public final MainInjectorComponent parentComponent;

  public Provider<ViewModel> viewModelProvider;

  public MessagesListFragmentMembersInjector(
      AppComponent appComponent, MainInjectorComponent parentComponent) {
    this.appComponent = appComponent;
    this.parentComponent = parentComponent;
    // Only the outer ProviderFactory is cached by DoubleCheck; the nested ServiceFactory is passed
    // into it as an uncached provider.
    viewModelProvider =
        DoubleCheck.provider(
            new ProviderFactory(
                appComponent.wardViewModel,
                new ServiceFactory(
                    appComponent.chatOptions,
                    appComponent.localStore,
                    MessageMapper.InstanceHolder.INSTANCE,
                    appComponent.classesRepository,
                    appComponent.wardViewModel,
                    appComponent.localServer,
                    appComponent.serviceSwitchingProvider,
                    0),
                ChannelMapper.InstanceHolder.INSTANCE,
                appComponent.classesRepository,
                appComponent.featureFlagClient,
                2));
  }

  @Override
  public final void inject(Object instance) {
    BaseViewModelFragment fragment = (MessagesListFragment) instance;
    // This map comes from Dagger's DaggerCollections, which returns a LinkedHashMap, so the
    // entries keep insertion order.
    Map map = DaggerCollections.newLinkedHashMapWithExpectedSize(3);
    map.put(MainActivityViewModel.class, parentComponent.viewModelFactory);
    map.put(ToggleViewModel.class, appComponent.toggleViewModelProvider);
    map.put(MessagesListViewModel.class, viewModelProvider);
    Map viewModelProviders =
        map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
    fragment.viewModelFactory = new ViewModelFactory(viewModelProviders);
  }
}
