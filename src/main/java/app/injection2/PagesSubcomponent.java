/*
 * Wires the pages screen as a chain of three DoubleCheck-wrapped providers. A pages API is built
 * from the app's pages Retrofit, a repository is built on that API, and a PagesViewModel is built
 * from the repository and the organization repository. inject() gives the fragment a
 * ViewModelFactory with that view model provider plus the activity and app providers.
 */
package app.injection2;

import com.branelor.media.pages.ui.PagesFragment;
import dagger.android.AndroidInjector;
import java.util.Collections;
import java.util.Map;
import an.i_2;
import app.main.MainActivityViewModel;
import app.helpers.ViewModelFactory;
import app.media.pages.PagesRepository;
import app.pages.PagesApi;
import app.media.download.PagesViewModel;
import app.helpers.BaseViewModelFragment;
import app.helpers.ToggleViewModel;
import dagger.internal.DoubleCheck;
import app.di.repositories.RepositorySwitchingProvider;
import dagger.internal.DaggerCollections;
import javax.inject.Provider;

public final class PagesSubcomponent implements AndroidInjector {
    public final AppComponent singletonComponent;

    public final MainInjectorComponent activityComponent;

    public Provider<PagesApi> fragmentProvider;

    public Provider<PagesRepository> pagesRepositoryProvider;

    public Provider<PagesViewModel> pagesViewModelProvider;

    public PagesSubcomponent(
            AppComponent singletonComponent,
            MainInjectorComponent activityComponent,
            i_2 viewModelStoreOwner) {
        this.singletonComponent = singletonComponent;
        this.activityComponent = activityComponent;
        // The i_2 passed in goes in as the module for index 1 of h8.SwitchingProvider, together
        // with the app's pages Retrofit.
        this.fragmentProvider = DoubleCheck.provider(new h8.SwitchingProvider(viewModelStoreOwner, singletonComponent.pagesRetrofit, 1));
        this.pagesRepositoryProvider = DoubleCheck.provider(new app.paging.SwitchingProvider(fragmentProvider, 3));
        // Each of these three lines takes the field set on the line before it, so they must stay
        // in this order or a null provider is passed in.
        this.pagesViewModelProvider = DoubleCheck.provider(new RepositorySwitchingProvider(pagesRepositoryProvider, singletonComponent.organizationRepository, 4));
    }

    @Override
    public void inject(Object seedInstance) {
        BaseViewModelFragment fragment = (PagesFragment) seedInstance;
        Map map = DaggerCollections.newLinkedHashMapWithExpectedSize(3);
        map.put(MainActivityViewModel.class, activityComponent.viewModelFactory);
        map.put(ToggleViewModel.class, singletonComponent.toggleViewModel);
        // Three puts give a non-empty map, so the unmodifiable branch below is always taken.
        map.put(PagesViewModel.class, pagesViewModelProvider);
        Map map1 = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
        fragment.viewModelFactory = new ViewModelFactory(map1);
    }
}
