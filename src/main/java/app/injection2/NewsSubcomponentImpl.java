/*
 * Injects a NewsFragment with a ViewModelFactory whose NewsViewModel provider is assembled in the
 * constructor. The MediaModule and the app component's retrofitProvider produce a cached NewsApi.
 * A repository switching provider wraps the NewsApi with the news mapper, and a service switching
 * provider wraps that with the news item mapper to give a cached NewsDataSourceFactory. The
 * organization repository, that source and the same mapper instance then make the cached
 * view-model provider. Inject reads these fields, so construction must complete first.
 */
package app.injection2;

import com.branelor.media.news.ui.NewsFragment;

import java.util.Collections;
import java.util.Map;

import androidx.lifecycle.ViewModel;
import app.forms.details.DetailsSwitchingFactory;
import app.helpers.ToggleViewModel;
import app.main.MainActivityViewModel;
import app.news.ui.NewsViewModel;
import dagger.android.AndroidInjector;
import javax.inject.Provider;
import media.api.MediaApiSwitchingFactory;
import mediamodule.MediaModule;
import module.AppModule_AppModule_ViewModelFactoryFactory;
import retrofit2.Retrofit;
import news.api.NewsApi;
import news.domain.NewsItemMapperFactory;
import news.mapper.NewsMapperFactory;
import app.news.model.NewsDataSourceFactory;
import app.organization.OrganizationRepository;
import app.di.repositories.RepositorySwitchingProvider;
import dagger.internal.DoubleCheck;
import app.socket2.ServiceSwitchingProvider;
import app.helpers.ViewModelFactory;

public final class NewsSubcomponentImpl implements AndroidInjector<NewsFragment> {
    public final AppComponent appComponent;

    /**
     * Cached NewsApi feeding the news repository chain.
     */
    public Provider<NewsApi> newsPresenterProvider;

    /**
     * Cached NewsDataSourceFactory shared by the view-model factory.
     */
    public Provider<NewsDataSourceFactory> newsRepositoryProvider;

    public Provider<ViewModel> newsViewModelProvider;

    public final MainInjectorComponent parentComponent;

    public NewsSubcomponentImpl(AppComponent component, MainInjectorComponent parentComponent,
            MediaModule dateHelper) {
        this.appComponent = component;
        this.parentComponent = parentComponent;

        Provider<Retrofit> retrofitProvider = component.retrofitProvider;
        // The MediaModule arrives as the constructor's third argument and is used only by this API
        // factory.
        MediaApiSwitchingFactory _newsPresenterProvider = new MediaApiSwitchingFactory(dateHelper, retrofitProvider, 1);

        this.newsPresenterProvider = DoubleCheck.provider(_newsPresenterProvider);

        NewsMapperFactory remote = NewsMapperFactory.InstanceHolder.INSTANCE;
        // This intermediate provider is not cached; only the service switching provider on top of
        // it is.
        RepositorySwitchingProvider switchingRemote = new RepositorySwitchingProvider(newsPresenterProvider, remote, 3);
        NewsItemMapperFactory newInstance = NewsItemMapperFactory.InstanceHolder.INSTANCE;
        ServiceSwitchingProvider newsRemoteDataSource = new ServiceSwitchingProvider(switchingRemote, newInstance, 2);
        
        this.newsRepositoryProvider = DoubleCheck.provider(newsRemoteDataSource);

        Provider<OrganizationRepository> organizationRepositoryProvider = component.organizationRepository;

        // The same NewsItemMapperFactory instance goes to both the data source factory and this
        // view-model factory.
        DetailsSwitchingFactory organizationsSwitchingProvider = new DetailsSwitchingFactory(organizationRepositoryProvider, newsRepositoryProvider, newInstance, 1);

        this.newsViewModelProvider = DoubleCheck.provider(organizationsSwitchingProvider);
    }
    @Override
    public void inject(NewsFragment instance) {
        // view-model providers keyed by view-model class
        Map map2 = AppModule_AppModule_ViewModelFactoryFactory.mapBuilder(3);
        map2.put(MainActivityViewModel.class, this.parentComponent.viewModelFactory);
        map2.put(ToggleViewModel.class, this.appComponent.toggleViewModelProvider);
        // The only entry whose provider this injector builds.
        map2.put(NewsViewModel.class, this.newsViewModelProvider);

        Map map = map2.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map2);
        instance.viewModelFactory = new ViewModelFactory(map);
    }
}
