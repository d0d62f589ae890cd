/*
 * Gives a StaffFragment a ViewModelFactory whose StaffViewModel provider is the end of a four-step
 * chain built in the constructor. A DirectoryApi provider made from a k1_2 object and the app's
 * providers feeds a DirectoryRepository provider, which feeds a StaffDataFactory provider, which
 * together with the organization repository feeds the StaffViewModel provider. Every step is
 * wrapped in DoubleCheck, so each value is built at most once per injector.
 */
package app.injection2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.k1_2;
import app.di.ProvidersFactory;
import app.helpers.BaseViewModelFragment;
import app.helpers.ToggleViewModel;
import com.branelor.media.staff.ui.StaffFragment;
import dagger.android.AndroidInjector;
import directory.data.DirectoryApi;
import directory.data.DirectoryRepository;
import directorymapping.DirectoryMapper;
import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import java.util.Collections;
import java.util.Map;
import app.main.MainActivityViewModel;
import repository.RetrofitProviderFactory;
import app.staff.presentation.StaffViewModel;
import staff.StaffViewModelProvider;
import staff.StaffDataFactory;
import staffdomain.StaffDataFactoryProvider;
import staffmapping.StaffDataMapper;
import util.CollectionUtils;
import app.helpers.ViewModelFactory;

public final class StaffFragmentMembersInjector implements AndroidInjector {
  public final AppComponent appComponent;

  public final MainInjectorComponent parentComponent;

  public Provider<DirectoryApi> firstViewModelProvider;

  public Provider<DirectoryRepository> secondViewModelProvider;

  public Provider<StaffDataFactory> thirdViewModelProvider;

  public Provider<ViewModel> fourthViewModelProvider;

  public StaffFragmentMembersInjector(
      AppComponent appComponent, MainInjectorComponent parentComponent, k1_2 savedStateHandle) {
    this.appComponent = appComponent;
    this.parentComponent = parentComponent;
    // Assignment order matters: each later factory reads the field set just before it, which is
    // null until then.
    firstViewModelProvider =
        DoubleCheck.provider(
            new ProvidersFactory(savedStateHandle, appComponent.providers, 4));
    secondViewModelProvider =
        DoubleCheck.provider(
            new RetrofitProviderFactory(
                firstViewModelProvider, DirectoryMapper.InstanceHolder.INSTANCE, 3));
    thirdViewModelProvider =
        DoubleCheck.provider(
            new StaffDataFactoryProvider(
                secondViewModelProvider,
                StaffDataMapper.InstanceHolder.INSTANCE,
                1));
    // Only this last provider reaches the fragment; the three above are used solely through it.
    fourthViewModelProvider =
        DoubleCheck.provider(
            new StaffViewModelProvider(appComponent.organizationRepository, thirdViewModelProvider));
  }

  @Override
  public final void inject(Object instance) {
    BaseViewModelFragment fragment = (StaffFragment) instance;
    // Three entries, matching the size hint: the parent's main activity provider, the app's toggle
    // provider and the StaffViewModel provider from this chain.
    Map map = CollectionUtils.newMapWithExpectedSize(3);
    map.put(MainActivityViewModel.class, parentComponent.viewModelFactory);
    map.put(ToggleViewModel.class, appComponent.toggleViewModelProvider);
    map.put(StaffViewModel.class, fourthViewModelProvider);
    Map viewModelProviders =
        map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
    fragment.viewModelFactory = new ViewModelFactory(viewModelProviders);
  }
}
