/*
 * Builds the forms screen's provider chain and installs a view-model factory on each injected
 * forms fragment. A FormsApi provider built from the date parser and the media Retrofit feeds a
 * FormsRepository provider. That provider, with the organization repository, feeds the forms
 * view-model provider, and all three are memoized per injector.
 */
package app.injection2;

import com.branelor.media.forms.ui.FormsFragment;
import dagger.android.AndroidInjector;
import app.forms.ui.FormsViewModel;
import formsapi.FormsApi;
import formdata.FormsRepository;
import formsproviders.FormsViewModelProvider;
import app.helpers.BaseViewModelFragment;
import app.helpers.ToggleViewModel;
import app.main.MainActivityViewModel;
import app.di.factories.ObjectFactoryProvider;
import app.dates.DateParser;
import app.di.repositories.RepositorySwitchingProvider;
import app.helpers.ViewModelFactory;

import java.util.Collections;
import java.util.Map;

public final class FormsFragmentInjector implements AndroidInjector {
    public final AppComponent appComponent;

    public javax.inject.Provider<FormsApi> presenterProvider;

    public javax.inject.Provider<FormsRepository> repositoryProvider;

    public javax.inject.Provider<androidx.lifecycle.ViewModel> viewModelProvider;

    public final MainInjectorComponent parentComponent;

    /**
     * Order matters here: each line reads the provider assigned just before it, so reordering
     * would pass a null field into a factory.
     */
    public FormsFragmentInjector(AppComponent appComponent, MainInjectorComponent parentComponent, DateParser dateParser) {
        this.appComponent = appComponent;
        this.parentComponent = parentComponent;
        this.presenterProvider = dagger.internal.DoubleCheck.provider(new ServiceProvider(dateParser, appComponent.mediaRetrofitProvider, 3));
        this.repositoryProvider = dagger.internal.DoubleCheck.provider(new RepositorySwitchingProvider(presenterProvider, ObjectFactoryProvider.InstanceHolder.INSTANCE, 2));
        this.viewModelProvider = dagger.internal.DoubleCheck.provider(new FormsViewModelProvider(repositoryProvider, this.appComponent.organizationRepositoryProvider, 1));
    }

    @Override
    public final void inject(Object instance) {
        // Arguments that are not a FormsFragment throw ClassCastException before the fragment is
        // touched.
        injectFormsFragment((FormsFragment) instance);
    }

    private FormsFragment injectFormsFragment(FormsFragment instance) {
        BaseViewModelFragment fragment = instance;
        // The forms provider is typed as a plain ViewModel provider but is registered under
        // FormsViewModel.class, next to the shared main-activity and toggle entries.
        Map map = dagger.internal.DaggerCollections.newLinkedHashMapWithExpectedSize(3);
        map.put(MainActivityViewModel.class, parentComponent.viewModelFactory);
        map.put(ToggleViewModel.class, appComponent.toggleViewModelProvider);
        map.put(FormsViewModel.class, viewModelProvider);
        Map viewModelProviders = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
        fragment.viewModelFactory = new ViewModelFactory(viewModelProviders);
        return instance;
    }
}
