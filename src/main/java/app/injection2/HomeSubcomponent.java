package app.injection2;

import app.di2.HomeFeedRepository;
import app.events.mapper.EventsMapper;
import app.news.model.NewsMapper;

import com.branelor.app.home.ui.HomeFragment;

import app.network.api.HomeApi;
import app.callbacks.HomeViewModel;
import app.helpers.BaseViewModelFragment;
import app.helpers.ToggleViewModel;
import app.di2.DependencyProvider;
import app.main.MainActivityViewModel;
import app.helpers.ViewModelFactory;

import dagger.android.AndroidInjector;

import java.util.Collections;
import java.util.Map;

/**
 * Per-fragment graph for home; its three providers form a chain in which each one depends on the
 * one before it.
 */
public final class HomeSubcomponent implements AndroidInjector<HomeFragment> {

    public final AppComponent appComponent;

    public final MainInjectorComponent parentComponent;
    public javax.inject.Provider<androidx.lifecycle.ViewModel> homeViewModelProvider;
    public javax.inject.Provider<HomeApi> homeApiProvider;
    public javax.inject.Provider<HomeFeedRepository> homeRepositoryProvider;

    public HomeSubcomponent(AppComponent appComponent, MainInjectorComponent mainInjectorComponent, androidx.lifecycle.i1 homeModule) {
        this.appComponent = appComponent;
        this.parentComponent = mainInjectorComponent;
        this.homeApiProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(this, 0));
        this.homeRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(this, 1));
        this.homeViewModelProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(this, 2));
    }

    @Override
    public final void inject(HomeFragment homeFragment) {
        // Holds the two shared view models plus the home view model, three entries in all.
        Map map = dagger.internal.DaggerCollections.newLinkedHashMapWithExpectedSize(3);
        map.put(MainActivityViewModel.class, this.parentComponent.viewModelFactory);
        map.put(ToggleViewModel.class, this.appComponent.toggleViewModelProvider);
        map.put(HomeViewModel.class, this.homeViewModelProvider);
        // The fragment receives a read-only map, so the factory cannot add or replace bindings
        // later.
        Map map1 = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
        ((BaseViewModelFragment) homeFragment).viewModelFactory = new ViewModelFactory(map1);
    }

    /** Builds this screen's bindings by id (Dagger's fast-init switching provider). */
    private static final class SwitchingProvider<T> implements javax.inject.Provider<T> {
        private final HomeSubcomponent component;
        private final int id;

        SwitchingProvider(HomeSubcomponent component, int id) {
            this.component = component;
            this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T get() {
            HomeSubcomponent c = component;
            switch (id) {
                case 0:
                    return (T) c.appComponent.retrofitProvider.get().create(HomeApi.class);
                case 1:
                    return (T) new HomeFeedRepository(c.homeApiProvider.get(), new EventsMapper(), new NewsMapper());
                case 2:
                    return (T) new HomeViewModel(c.homeRepositoryProvider.get(), c.appComponent.organizationRepositoryProvider.get(), c.appComponent.schoolAppRepositoryProvider.get());
                default:
                    throw new AssertionError(id);
            }
        }
    }
}
