/*
 * Injects a StreamsFragment with a factory whose StreamsViewModel provider is built in the
 * constructor. The shared FormatterModule instance feeds a resource switching factory. That
 * factory joins the app's streams repository to make a cached PostsDataSourceFactory. The auth,
 * classes, streams and badges providers from the app component then combine with that source in
 * app.classwork.ui.ViewModelFactory, which is cached as the view-model provider. Inject hands the
 * fragment an app.helpers.ViewModelFactory instead, a different class written out in full.
 */
package app.injection2;

import androidx.lifecycle.ViewModel;
import app.main.MainActivityViewModel;
import app.helpers.ToggleViewModel;
import app.posts.paging.PostsDataSourceFactory;
import app.auth.network.AuthRepository;
import app.badges.BadgesNotifier;
import app.classes.remote.ClassesRepository;
import com.branelor.rooms.streams.ui.StreamsFragment;
import dagger.android.AndroidInjector;
import javax.inject.Provider;
import formatting.FormatterModule;
import module.AppModule_AppModule_ViewModelFactoryFactory;
import app.di2.DependencyProvider;
import resources.ResourceSwitchingFactory;
import dagger.internal.DoubleCheck;
import streams.data.StreamsRepository;
import streams.ui.StreamsViewModel;
import app.classwork.ui.ViewModelFactory;

import java.util.Collections;
import java.util.Map;

public final class StreamsSubcomponentImpl implements AndroidInjector<StreamsFragment> {
    public final AppComponent appComponent;

    /**
     * Cached PostsDataSourceFactory, read by the view-model factory below.
     */
    public Provider<PostsDataSourceFactory> postsDataSourceFactory;

    public Provider<ViewModel> streamsViewModelProvider;

    public final MainInjectorComponent parentComponent;

    public StreamsSubcomponentImpl(AppComponent appComponent, MainInjectorComponent parentComponent) {
        this.appComponent = appComponent;
        this.parentComponent = parentComponent;

        FormatterModule context_n = FormatterModule.InstanceHolder.INSTANCE;
        ResourceSwitchingFactory context = new ResourceSwitchingFactory(2, context_n);

        Provider<StreamsRepository> streamsRepositoryProvider = appComponent.streamsRepository;
        // The resource switching factory is passed on uncached; only the data source factory built
        // from it is wrapped.
        DependencyProvider dependencyProvider = new DependencyProvider(streamsRepositoryProvider, context, 1);

        this.postsDataSourceFactory = DoubleCheck.provider(dependencyProvider);

        Provider<AuthRepository> authRepository = appComponent.authRepository;
        Provider<ClassesRepository> classesRepository = appComponent.classesRepository;

        Provider<StreamsRepository> streamsRepositoryProvider2 = appComponent.streamsRepository;
        Provider<BadgesNotifier> badgesNotifierProvider = appComponent.badgesNotifier;
        // This is the imported app.classwork.ui.ViewModelFactory; it builds the streams view model
        // and must not be confused with the map-based factory used in inject.
        ViewModelFactory protected_newInstance = new ViewModelFactory(authRepository, postsDataSourceFactory, classesRepository, streamsRepositoryProvider2, badgesNotifierProvider, 1);

        this.streamsViewModelProvider = DoubleCheck.provider(protected_newInstance);
    }
    @Override
    public void inject(StreamsFragment instance) {
        // view-model providers keyed by view-model class
        Map map2 = AppModule_AppModule_ViewModelFactoryFactory.mapBuilder(3);
        map2.put(MainActivityViewModel.class, this.parentComponent.viewModelFactory);
        map2.put(ToggleViewModel.class, this.appComponent.toggleViewModelProvider);
        map2.put(StreamsViewModel.class, this.streamsViewModelProvider);

        Map map = map2.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map2);
        // The fully qualified name is needed because the simple name ViewModelFactory here refers
        // to the classwork class.
        instance.viewModelFactory = new app.helpers.ViewModelFactory(map);
    }
}
