package app.injection2;

import app.media.pages.PagesRepository;

import com.branelor.media.pages.ui.PagesFragment;
import dagger.android.AndroidInjector;
import java.util.Collections;
import java.util.Map;
import app.main.MainActivityViewModel;
import app.helpers.ViewModelFactory;
import app.pages.PagesApi;
import app.media.download.PagesViewModel;
import app.helpers.BaseViewModelFragment;
import app.helpers.ToggleViewModel;
import app.di.repositories.RepositorySwitchingProvider;
import dagger.internal.DoubleCheck;
import dagger.internal.DaggerCollections;
import javax.inject.Provider;

/**
 * Holds the PagesFragment graph. Each scoped provider resolves once for each subcomponent
 * instance.
 */
public final class PagesSubcomponent implements AndroidInjector {
    public final AppComponent singletonComponent;

    public final MainInjectorComponent activityComponent;

    public Provider<PagesApi> fragmentProvider;

    public Provider<PagesRepository> pagesRepositoryProvider;

    public Provider<PagesViewModel> pagesViewModelProvider;

    public PagesSubcomponent(
            AppComponent singletonComponent,
            MainInjectorComponent activityComponent,
            an.i_2 viewModelStoreOwner) {
        this.singletonComponent = singletonComponent;
        this.activityComponent = activityComponent;
        this.fragmentProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 0));
        this.pagesRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 1));
        this.pagesViewModelProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 2));
    }

    /**
     * The map is keyed by view model class, and the fragment's factory looks providers up by that
     * key. An unmapped class has no provider here.
     */
    @Override
    public void inject(Object seedInstance) {
        BaseViewModelFragment fragment = (PagesFragment) seedInstance;
        Map map = DaggerCollections.newLinkedHashMapWithExpectedSize(3);
        map.put(MainActivityViewModel.class, activityComponent.viewModelFactory);
        map.put(ToggleViewModel.class, singletonComponent.toggleViewModel);
        map.put(PagesViewModel.class, pagesViewModelProvider);
        Map map1 = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
        fragment.viewModelFactory = new ViewModelFactory(map1);
    }

    /** Builds this screen's bindings by id (Dagger's fast-init switching provider). */
    private static final class SwitchingProvider<T> implements javax.inject.Provider<T> {
        private final PagesSubcomponent component;
        private final int id;

        SwitchingProvider(PagesSubcomponent component, int id) {
            this.component = component;
            this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T get() {
            PagesSubcomponent c = component;
            switch (id) {
                case 0:
                    return (T) c.singletonComponent.pagesRetrofit.get().create(PagesApi.class);
                case 1:
                    return (T) new PagesRepository(c.fragmentProvider.get());
                case 2:
                    return (T) new PagesViewModel(c.pagesRepositoryProvider.get(), c.singletonComponent.organizationRepository.get());
                default:
                    throw new AssertionError(id);
            }
        }
    }
}
