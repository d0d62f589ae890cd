/*
 * Injector for SchoolsMenuFragment. The constructor combines the passed k1_2 object and the app
 * context into a ProvidersFactory, then feeds it with the organization repository and prefs
 * providers into a ProviderFactory that serves as the SchoolsMenuViewModel provider; inject maps
 * it next to the shared MainActivityViewModel and ToggleViewModel providers.
 */
package app.injection2;

import app.schools.menu.SchoolsMenuFragment;
import app.schools.menu.SchoolsMenuViewModel;
import app.helpers.BaseViewModelFragment;
import app.helpers.ToggleViewModel;
import app.main.MainActivityViewModel;
import app.ui.ProviderFactory;
import app.di.ProvidersFactory;
import app.helpers.ViewModelFactory;

import dagger.android.AndroidInjector;

import java.util.Collections;
import java.util.Map;

public final class ProvidersFragmentSubcomponent implements AndroidInjector<SchoolsMenuFragment> {

    public final AppComponent appComponent;

    public final MainInjectorComponent parentComponent;
    /**
     * Unlike the view-model providers in the other subcomponents here, this one is not wrapped in
     * DoubleCheck, so every get goes straight to ProviderFactory.
     */
    public ProviderFactory schoolsMenuViewModelFactory;

    public ProvidersFragmentSubcomponent(AppComponent appComponent, MainInjectorComponent mainInjectorComponent, androidx.lifecycle.k1_2 savedStateModule) {
        this.appComponent = appComponent;
        this.parentComponent = mainInjectorComponent;
        // Local only: it exists to feed the next line and is not stored in a field.
        ProvidersFactory providersFactory = new ProvidersFactory(savedStateModule, appComponent.context, 1);
        this.schoolsMenuViewModelFactory = new ProviderFactory(appComponent.organizationRepositoryProvider, appComponent.prefsProvider, providersFactory, 1);
    }

    @Override
    public final void inject(SchoolsMenuFragment schoolsMenuFragment) {
        // Sized for the three entries that follow.
        Map map = dagger.internal.DaggerCollections.newLinkedHashMapWithExpectedSize(3);
        map.put(MainActivityViewModel.class, this.parentComponent.viewModelFactory);
        map.put(ToggleViewModel.class, this.appComponent.toggleViewModelProvider);
        map.put(SchoolsMenuViewModel.class, this.schoolsMenuViewModelFactory);
        // With three entries present, the map is always wrapped as unmodifiable.
        Map map1 = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
        ((BaseViewModelFragment) schoolsMenuFragment).viewModelFactory = new ViewModelFactory(map1);
    }
}
