/*
 * Injector for HomeFragment that builds a three-step chain in its constructor: a HomeApi from
 * AttachmentsProvider over the app's Retrofit provider, a HomeFeedRepository on that api, and a
 * HomeViewModel on the repository plus two app-wide repositories. Each step is wrapped in
 * DoubleCheck, so within one subcomponent every step is created at most once. inject then gives
 * the fragment a ViewModelFactory over a three-entry class-to-provider map.
 */
package app.injection2;

import com.branelor.app.home.ui.HomeFragment;

import app.network.api.HomeApi;
import attachmentsprovider.AttachmentsProvider;
import app.callbacks.HomeViewModel;
import app.callbacks.ProviderFactory;
import app.helpers.BaseViewModelFragment;
import app.helpers.ToggleViewModel;
import app.di2.DependencyProvider;
import app.di2.HomeFeedRepository;
import homemappers.HomeMapperFactory;
import app.main.MainActivityViewModel;
import app.helpers.ViewModelFactory;

import dagger.android.AndroidInjector;

import java.util.Collections;
import java.util.Map;

public final class HomeSubcomponent implements AndroidInjector<HomeFragment> {

    public final AppComponent appComponent;

    public final MainInjectorComponent parentComponent;
    public javax.inject.Provider<androidx.lifecycle.ViewModel> homeViewModelProvider;
    public javax.inject.Provider<HomeApi> homeApiProvider;
    public javax.inject.Provider<HomeFeedRepository> homeRepositoryProvider;

    public HomeSubcomponent(AppComponent appComponent, MainInjectorComponent mainInjectorComponent, androidx.lifecycle.i1 homeModule) {
        this.appComponent = appComponent;
        this.parentComponent = mainInjectorComponent;
        // The module object passed in by HomeFragmentInjectorFactory is used only here.
        this.homeApiProvider = dagger.internal.DoubleCheck.provider(new AttachmentsProvider(homeModule, appComponent.retrofitProvider, 0));
        // Order matters: this line reads homeApiProvider and the next reads
        // homeRepositoryProvider, so each field must be set before the line that uses it.
        this.homeRepositoryProvider = dagger.internal.DoubleCheck.provider(new DependencyProvider(this.homeApiProvider, HomeMapperFactory.InstanceHolder.INSTANCE, 0));
        this.homeViewModelProvider = dagger.internal.DoubleCheck.provider(new ProviderFactory(this.homeRepositoryProvider, appComponent.organizationRepositoryProvider, appComponent.schoolAppRepositoryProvider, 0));
    }

    @Override
    public final void inject(HomeFragment homeFragment) {
        // Sized for the three entries added below, kept in insertion order.
        Map map = dagger.internal.DaggerCollections.newLinkedHashMapWithExpectedSize(3);
        map.put(MainActivityViewModel.class, this.parentComponent.viewModelFactory);
        map.put(ToggleViewModel.class, this.appComponent.toggleViewModelProvider);
        map.put(HomeViewModel.class, this.homeViewModelProvider);
        // The map holds three entries by now, so this always wraps it as unmodifiable.
        Map map1 = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
        ((BaseViewModelFragment) homeFragment).viewModelFactory = new ViewModelFactory(map1);
    }
}
