/*
 * Builds, for one fragment, a chain of cached providers from the app-wide component and a k1_2
 * object, then gives the fragment a ViewModelFactory over a class-to-provider map. The constructor
 * wires the chain once: an AthleticsAPI provider feeds an AthleticsRepository provider, which
 * feeds an AthleticsFactory provider, which feeds the AthleticsViewModel provider. inject then
 * registers the last of these beside two providers read from the parent and app components.
 */
package app.injection2;

import androidx.lifecycle.k1_2;
import app.di.ProvidersFactory;
import athletics.AthleticsViewModel;
import app.athletics.data.AthleticsRepository;
import athletics.AthleticsAPI;
import app.athletics.AthleticsFactory;
import athleticsdata.AthleticsFactoryProvider;
import athleticsdomain.AthleticsDataMapper;
import athleticsmapping.ChannelMapperProvider;
import athleticsui.AthleticsMapper;
import app.helpers.BaseViewModelFragment;
import app.helpers.ToggleViewModel;
import com.branelor.media.athletics.ui.AthleticsFragment;
import dagger.android.AndroidInjector;
import documentsdata.DocumentsRepositoryProvider;
import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import java.util.Collections;
import java.util.Map;
import app.main.MainActivityViewModel;
import repository.RetrofitProviderFactory;
import util.CollectionUtils;
import app.helpers.ViewModelFactory;

public final class AthleticsFragmentMembersInjector implements AndroidInjector {
  public final AppComponent appComponent;

  public final MainInjectorComponent parentComponent;

  /**
   * Each provider field below wraps its factory in DoubleCheck, so the first get() builds the
   * value and every later get() on this injector returns that same object.
   */
  public Provider<AthleticsAPI> firstViewModelProvider;

  public Provider<AthleticsRepository> secondViewModelProvider;

  public Provider<AthleticsFactory> thirdViewModelProvider;

  public Provider<AthleticsViewModel> thirdViewModelProvider2;

  public AthleticsFragmentMembersInjector(
      AppComponent appComponent,
      MainInjectorComponent parentComponent,
      k1_2 savedStateHandle) {
    this.appComponent = appComponent;
    this.parentComponent = parentComponent;
    // The fields must be assigned in this order: each factory receives the previous field, which
    // stays null until its own assignment runs.
    firstViewModelProvider =
        DoubleCheck.provider(
            new ProvidersFactory(savedStateHandle, appComponent.providers, 3));
    secondViewModelProvider =
        DoubleCheck.provider(
            new RetrofitProviderFactory(
                firstViewModelProvider,
                ChannelMapperProvider.InstanceHolder.INSTANCE,
                2));
    thirdViewModelProvider =
        DoubleCheck.provider(
            new AthleticsFactoryProvider(
                secondViewModelProvider,
                AthleticsDataMapper.InstanceHolder.INSTANCE,
                0));
    thirdViewModelProvider2 =
        DoubleCheck.provider(
            new DocumentsRepositoryProvider(
                appComponent.calendarApiHolder,
                appComponent.organizationRepository,
                thirdViewModelProvider,
                AthleticsMapper.InstanceHolder.INSTANCE,
                1));
  }

  @Override
  public final void inject(Object instance) {
    // Throws ClassCastException for any other type; the cast also lets the fragment's
    // viewModelFactory field be set through BaseViewModelFragment.
    BaseViewModelFragment fragment = (AthleticsFragment) instance;
    Map map = CollectionUtils.newMapWithExpectedSize(3);
    map.put(MainActivityViewModel.class, parentComponent.viewModelFactory);
    map.put(ToggleViewModel.class, appComponent.toggleViewModelProvider);
    // Only the end of the chain is registered; the API, repository and factory providers are
    // reached only through it.
    map.put(AthleticsViewModel.class, thirdViewModelProvider2);
    Map viewModelProviders =
        map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
    fragment.viewModelFactory = new ViewModelFactory(viewModelProviders);
  }
}
