package app.injection2;

import com.branelor.media.forms_v2.ui.FormsV2ListFragment;
import dagger.android.AndroidInjector;
import java.util.Collections;
import java.util.Map;
import app.main.MainActivityViewModel;
import app.helpers.ViewModelFactory;
import forms.FormsApi;
import sytalix.ui.FormsV2ListViewModel;
import u3.ViewModelFactoryProvider;
import app.helpers.BaseViewModelFragment;
import app.helpers.ToggleViewModel;
import dagger.internal.DoubleCheck;
import ya.Cache;
import dagger.internal.DaggerCollections;
import javax.inject.Provider;

/**
 * Holds the FormsV2ListFragment graph. Each provider is wrapped in DoubleCheck, so it is built at
 * most once for each subcomponent instance.
 */
public final class FormsV2ListSubcomponent implements AndroidInjector {
    public final AppComponent singletonComponent;

    public final MainInjectorComponent activityComponent;

    public Provider<FormsApi> fragmentProvider;

    public Provider<Cache> sharedDataProvider;

    public Provider<FormsV2ListViewModel> repositoryProvider;

    public FormsV2ListSubcomponent(
            AppComponent singletonComponent,
            MainInjectorComponent activityComponent,
            androidx.lifecycle.i1 viewModelStoreOwner) {
        this.singletonComponent = singletonComponent;
        this.activityComponent = activityComponent;
        // The fields are assigned in dependency order. sharedDataProvider reads fragmentProvider,
        // and repositoryProvider reads sharedDataProvider, so moving a line up would capture a
        // null provider.
        this.fragmentProvider = DoubleCheck.provider(new ViewModelFactoryProvider(viewModelStoreOwner, singletonComponent.apiClient, singletonComponent.dispatchers, singletonComponent.prefs, 1));
        this.sharedDataProvider = DoubleCheck.provider(new ya.SwitchingProvider(new app.feeds.SwitchingProvider(fragmentProvider, qa.SingletonFactory.InstanceHolder.INSTANCE, 2), app.forms.SingletonFactory.InstanceHolder.INSTANCE, 0));
        this.repositoryProvider = DoubleCheck.provider(new app.badges.SwitchingProvider(singletonComponent.organizationRepository, sharedDataProvider, app.forms.SingletonFactory.InstanceHolder.INSTANCE, 1));
    }

    /**
     * Puts one ViewModelFactory on the fragment that maps three view model classes to providers.
     * Two of them are activity- or app-wide, and one is scoped to this subcomponent.
     */
    @Override
    public void inject(Object seedInstance) {
        BaseViewModelFragment fragment = (FormsV2ListFragment) seedInstance;
        // The expected size of 3 matches the puts below. Update it if entries are added.
        Map map = DaggerCollections.newLinkedHashMapWithExpectedSize(3);
        map.put(MainActivityViewModel.class, activityComponent.viewModelFactory);
        map.put(ToggleViewModel.class, singletonComponent.toggleViewModel);
        map.put(FormsV2ListViewModel.class, repositoryProvider);
        // The map is never empty here, so the unmodifiable branch always runs. This stops the
        // factory's map from being changed later.
        Map map1 = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
        fragment.viewModelFactory = new ViewModelFactory(map1);
    }
}
