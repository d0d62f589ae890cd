package app.injection2;

import app.helpers.ViewModelFactory;
import app.news.model.NewsDataSourceFactory;
import app.news.model.NewsMapper;

import com.branelor.media.news.ui.NewsFragment;

import java.util.Collections;
import java.util.Map;

import androidx.lifecycle.ViewModel;
import app.helpers.ToggleViewModel;
import app.main.MainActivityViewModel;
import app.news.ui.NewsViewModel;
import dagger.android.AndroidInjector;
import javax.inject.Provider;
import dagger.internal.DaggerCollections;
import news.api.NewsApi;
import news.repository.NewsRepository;
import app.di.repositories.RepositorySwitchingProvider;
import app.socket2.ServiceSwitchingProvider;
import app.organization.OrganizationRepository;
import dagger.internal.DoubleCheck;

/**
 * Injector for NewsFragment. It builds API, remote source, repository and view model, caching each
 * cached stage once.
 */
public final class NewsSubcomponentImpl implements AndroidInjector<NewsFragment> {
    public final AppComponent appComponent;

    public Provider<NewsApi> newsPresenterProvider;

    public Provider<NewsRepository> newsRepositoryProvider;

    public Provider<androidx.lifecycle.ViewModel> newsViewModelProvider;

    public final MainInjectorComponent parentComponent;

    public NewsSubcomponentImpl(AppComponent component, MainInjectorComponent parentComponent,
            ScreenModule dateHelper) {
        this.appComponent = component;
        this.parentComponent = parentComponent;
        this.newsPresenterProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 0));
        this.newsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 1));
        this.newsViewModelProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 2));
    }
    @Override
    public void inject(NewsFragment instance) {
        // view-model providers keyed by view-model class
        Map map2 = DaggerCollections.newLinkedHashMapWithExpectedSize(3);
        map2.put(MainActivityViewModel.class, this.parentComponent.viewModelFactory);
        map2.put(ToggleViewModel.class, this.appComponent.toggleViewModelProvider);
        map2.put(NewsViewModel.class, this.newsViewModelProvider);

        // Read-only view given to the fragment.
        Map map = map2.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map2);
        instance.viewModelFactory = new ViewModelFactory(map);
    }

    /** Builds this screen's bindings by id (Dagger's fast-init switching provider). */
    private static final class SwitchingProvider<T> implements javax.inject.Provider<T> {
        private final NewsSubcomponentImpl component;
        private final int id;

        SwitchingProvider(NewsSubcomponentImpl component, int id) {
            this.component = component;
            this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T get() {
            NewsSubcomponentImpl c = component;
            switch (id) {
                case 0:
                    return (T) c.appComponent.retrofitProvider.get().create(NewsApi.class);
                case 1:
                    return (T) new NewsRepository(c.newsPresenterProvider.get(), new NewsMapper());
                case 2:
                    return (T) new NewsViewModel(c.appComponent.organizationRepository.get(), new NewsDataSourceFactory(c.newsRepositoryProvider.get()), new NewsMapper());
                default:
                    throw new AssertionError(id);
            }
        }
    }
}
