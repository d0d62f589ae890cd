/*
 * Injector for TermsOfUseFragment. Its constructor builds one DoubleCheck-cached
 * TermsOfUseViewModel provider from the app's auth repository, prefs and dispatchers providers,
 * and inject puts it into the fragment's ViewModelFactory map next to the shared
 * MainActivityViewModel and ToggleViewModel providers.
 */
package app.injection2;

import com.branelor.auth.login.ui.TermsOfUseFragment;

import app.callbacks.ProviderFactory;
import app.helpers.BaseViewModelFragment;
import app.helpers.ToggleViewModel;
import app.login.TermsOfUseViewModel;
import app.main.MainActivityViewModel;
import app.helpers.ViewModelFactory;

import dagger.android.AndroidInjector;

import java.util.Collections;
import java.util.Map;

public final class TermsOfUseSubcomponent implements AndroidInjector<TermsOfUseFragment> {

    public final AppComponent appComponent;

    public final MainInjectorComponent parentComponent;
    public javax.inject.Provider<TermsOfUseViewModel> termsOfUseViewModelProvider;

    public TermsOfUseSubcomponent(AppComponent appComponent, MainInjectorComponent mainInjectorComponent) {
        this.appComponent = appComponent;
        this.parentComponent = mainInjectorComponent;
        // Because of DoubleCheck, every get during this subcomponent's life returns the first
        // TermsOfUseViewModel created.
        this.termsOfUseViewModelProvider = dagger.internal.DoubleCheck.provider(new ProviderFactory(appComponent.authRepositoryProvider, appComponent.prefsProvider, appComponent.dispatchersProvider, 1));
    }

    @Override
    public final void inject(TermsOfUseFragment termsOfUseFragment) {
        // Expected size 3 matches the three puts below.
        Map map = dagger.internal.DaggerCollections.newLinkedHashMapWithExpectedSize(3);
        map.put(MainActivityViewModel.class, this.parentComponent.viewModelFactory);
        map.put(ToggleViewModel.class, this.appComponent.toggleViewModelProvider);
        map.put(TermsOfUseViewModel.class, this.termsOfUseViewModelProvider);
        // Three entries are present, so this always yields an unmodifiable view.
        Map map1 = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
        ((BaseViewModelFragment) termsOfUseFragment).viewModelFactory = new ViewModelFactory(map1);
    }
}
