package app.injection2;

import app.model.NamedIdFactory;
import directorymapping.DirectoryMapper;
import staffmapper.StaffDataMapper;

import androidx.lifecycle.ViewModel;
import app.di.ProvidersFactory;
import app.helpers.BaseViewModelFragment;
import app.helpers.ToggleViewModel;
import com.branelor.media.staff.ui.StaffFragment;
import dagger.android.AndroidInjector;
import directory.data.DirectoryApi;
import directory.data.DirectoryRepository;
import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import java.util.Collections;
import java.util.Map;
import app.main.MainActivityViewModel;
import app.staff.presentation.StaffViewModel;
import staff.StaffDataFactory;
import dagger.internal.DaggerCollections;
import app.helpers.ViewModelFactory;

/**
 * Injects StaffFragment; its four providers form a chain from the directory API to the staff view
 * model.
 */
public final class StaffFragmentMembersInjector implements AndroidInjector {
  public final AppComponent appComponent;

  public final MainInjectorComponent parentComponent;

  /**
   * Each stage is DoubleCheck-cached, so the chain shares one instance per stage within an
   * injector.
   */
  public Provider<DirectoryApi> firstViewModelProvider;

  public Provider<DirectoryRepository> secondViewModelProvider;

  public Provider<StaffDataFactory> thirdViewModelProvider;

  public Provider<ViewModel> fourthViewModelProvider;

  public StaffFragmentMembersInjector(
      AppComponent appComponent, MainInjectorComponent parentComponent, ScreenModule savedStateHandle) {
    this.appComponent = appComponent;
    this.parentComponent = parentComponent;
    firstViewModelProvider =
        DoubleCheck.provider(
            new ProvidersFactory(savedStateHandle, appComponent.providers, 4));
    secondViewModelProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 0));
    thirdViewModelProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 1));
    fourthViewModelProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 2));
  }

  @Override
  public final void inject(Object instance) {
    BaseViewModelFragment fragment = (StaffFragment) instance;
    // Sized for the three entries below.
    Map map = DaggerCollections.newLinkedHashMapWithExpectedSize(3);
    map.put(MainActivityViewModel.class, parentComponent.viewModelFactory);
    map.put(ToggleViewModel.class, appComponent.toggleViewModelProvider);
    map.put(StaffViewModel.class, fourthViewModelProvider);
    Map viewModelProviders =
        map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
    fragment.viewModelFactory = new ViewModelFactory(viewModelProviders);
  }

  /** Builds this screen's bindings by id (Dagger's fast-init switching provider). */
  private static final class SwitchingProvider<T> implements javax.inject.Provider<T> {
    private final StaffFragmentMembersInjector component;
    private final int id;

    SwitchingProvider(StaffFragmentMembersInjector component, int id) {
      this.component = component;
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      StaffFragmentMembersInjector c = component;
      switch (id) {
        case 0:
          return (T) new DirectoryRepository(c.firstViewModelProvider.get(), DirectoryMapper.INSTANCE);
        case 1:
          return (T) new StaffDataFactory(c.secondViewModelProvider.get(), StaffDataMapper.INSTANCE);
        case 2:
          return (T) new StaffViewModel(c.appComponent.organizationRepository.get(), c.thirdViewModelProvider.get(), NamedIdFactory.INSTANCE);
        default:
          throw new AssertionError(id);
      }
    }
  }
}
