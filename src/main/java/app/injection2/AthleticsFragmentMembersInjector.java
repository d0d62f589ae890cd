package app.injection2;

import app.athletics.data.AthleticsRepository;
import app.athletics.domain.AthleticsMapper;
import app.model.NamedIdFactory;
import athletics.AthleticsAPI;

import app.di.ProvidersFactory;
import athletics.AthleticsViewModel;
import app.athletics.AthleticsFactory;
import app.helpers.BaseViewModelFragment;
import app.helpers.ToggleViewModel;
import com.branelor.media.athletics.ui.AthleticsFragment;
import dagger.android.AndroidInjector;
import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import java.util.Collections;
import java.util.Map;
import app.main.MainActivityViewModel;
import dagger.internal.DaggerCollections;
import app.helpers.ViewModelFactory;

/**
 * Injects AthleticsFragment; its providers form a chain where each stage is built from the one
 * before.
 */
public final class AthleticsFragmentMembersInjector implements AndroidInjector {
  public final AppComponent appComponent;

  public final MainInjectorComponent parentComponent;

  /**
   * Each stage is DoubleCheck-cached, so later stages within an injector all reuse one upstream
   * instance.
   */
  public Provider<AthleticsAPI> firstViewModelProvider;

  public Provider<AthleticsRepository> secondViewModelProvider;

  public Provider<AthleticsFactory> thirdViewModelProvider;

  public Provider<AthleticsViewModel> thirdViewModelProvider2;

  public AthleticsFragmentMembersInjector(
      AppComponent appComponent,
      MainInjectorComponent parentComponent,
      ScreenModule savedStateHandle) {
    this.appComponent = appComponent;
    this.parentComponent = parentComponent;
    firstViewModelProvider =
        DoubleCheck.provider(
            new ProvidersFactory(savedStateHandle, appComponent.providers, 3));
    secondViewModelProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 0));
    thirdViewModelProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 1));
    thirdViewModelProvider2 = DoubleCheck.provider(new SwitchingProvider<>(this, 2));
  }

  @Override
  public final void inject(Object instance) {
    BaseViewModelFragment fragment = (AthleticsFragment) instance;
    // Sized for the three entries below; keep the count in step with the keys.
    Map map = DaggerCollections.newLinkedHashMapWithExpectedSize(3);
    map.put(MainActivityViewModel.class, parentComponent.viewModelFactory);
    map.put(ToggleViewModel.class, appComponent.toggleViewModelProvider);
    map.put(AthleticsViewModel.class, thirdViewModelProvider2);
    Map viewModelProviders =
        map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
    fragment.viewModelFactory = new ViewModelFactory(viewModelProviders);
  }

    /** Builds this screen's bindings by id (Dagger's fast-init switching provider). */
    private static final class SwitchingProvider<T> implements javax.inject.Provider<T> {
        private final AthleticsFragmentMembersInjector component;
        private final int id;

        SwitchingProvider(AthleticsFragmentMembersInjector component, int id) {
            this.component = component;
            this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T get() {
            AthleticsFragmentMembersInjector c = component;
            switch (id) {
                case 0:
                    return (T) new AthleticsRepository(c.firstViewModelProvider.get(), new AthleticsMapper());
                case 1:
                    return (T) new AthleticsFactory(c.secondViewModelProvider.get(), new AthleticsMapper());
                case 2:
                    return (T) new AthleticsViewModel(c.appComponent.calendarApiHolder.get(), c.appComponent.organizationRepository.get(), c.thirdViewModelProvider.get(), NamedIdFactory.INSTANCE);
                default:
                    throw new AssertionError(id);
            }
        }
    }
}
