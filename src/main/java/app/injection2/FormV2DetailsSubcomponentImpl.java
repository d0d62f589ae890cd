/*
 * Injects a FormV2DetailsFragment with a ViewModelFactory whose FormV2DetailsViewModel provider is
 * assembled in the constructor. The i1 argument is combined with the app component's apiProvider,
 * dispatchers provider and encrypted prefs to make a memoized FormsApi. That API is wrapped with
 * the shared form mapper in an unwrapped switching factory, and the result joins the organization
 * repository and the form details mapper in the view-model factory. The view-model factory is
 * cached once per injector.
 */
package app.injection2;

import com.branelor.media.forms_v2.details.FormV2DetailsFragment;

import java.util.Collections;
import java.util.Map;

import androidx.lifecycle.i1;
import retrofit2.Retrofit;
import app.forms.details.DetailsSwitchingFactory;
import app.forms.details.FormDetailsMapperFactory;
import app.helpers.ToggleViewModel;
import app.main.MainActivityViewModel;
import app.forms.details.FormV2DetailsViewModel;
import common.CommonSwitchingFactory;
import dagger.android.AndroidInjector;
import app.core.DispatchersProvider;
import forms.FormsApi;
import forms.mapper.FormMapperFactory;
import u3.ViewModelFactoryProvider;
import javax.inject.Provider;
import module.AppModule_AppModule_ViewModelFactoryFactory;
import app.organization.OrganizationRepository;
import dagger.internal.DoubleCheck;
import app.core.EncryptedPrefs;
import app.helpers.ViewModelFactory;

public final class FormV2DetailsSubcomponentImpl implements AndroidInjector<FormV2DetailsFragment> {
    public final AppComponent appComponent;

    /**
     * Cached FormsApi, the input of the remote forms source built below.
     */
    public Provider<FormsApi> formV2PresenterProvider;

    public Provider<FormV2DetailsViewModel> formV2ViewModelProvider;

    public final MainInjectorComponent parentComponent;

    public FormV2DetailsSubcomponentImpl(AppComponent component, MainInjectorComponent parentComponent,
            i1 handle) {
        this.appComponent = component;
        this.parentComponent = parentComponent;

        // This reads apiProvider, a different Retrofit field from the apiRetrofitProvider and
        // retrofitProvider used by the behavior and events injectors.
        Provider<Retrofit> apiProvider = component.apiProvider;
        Provider<DispatchersProvider> dispatcherProvider = component.dispatcherProvider;
        Provider<EncryptedPrefs> encryptedPrefsProvider = component.encryptedPrefs;
        ViewModelFactoryProvider newInstance = new ViewModelFactoryProvider(handle, apiProvider, dispatcherProvider, encryptedPrefsProvider, 1);
        
        this.formV2PresenterProvider = DoubleCheck.provider(newInstance);
        
        FormMapperFactory remote = FormMapperFactory.InstanceHolder.INSTANCE;
        // Handed the field's value as it is now, so it must follow the assignment of
        // formV2PresenterProvider.
        CommonSwitchingFactory remoteFeeCategoryDataSource = new CommonSwitchingFactory(formV2PresenterProvider, remote, 2);
        Provider<OrganizationRepository> organizationRepositoryProvider = component.organizationRepository;
        FormDetailsMapperFactory newInstance_2 = FormDetailsMapperFactory.InstanceHolder.INSTANCE;
        // DetailsSwitchingFactory also builds the news view model in NewsSubcomponentImpl, with
        // other inputs and a different trailing integer.
        DetailsSwitchingFactory newInstance_a = new DetailsSwitchingFactory(organizationRepositoryProvider, remoteFeeCategoryDataSource, newInstance_2, 0);

        // Caching keeps one FormV2DetailsViewModel per injector no matter how often the map's
        // provider is asked.
        this.formV2ViewModelProvider = DoubleCheck.provider(newInstance_a);
    }
    @Override
    public void inject(FormV2DetailsFragment instance) {
        // view-model providers keyed by view-model class
        Map map2 = AppModule_AppModule_ViewModelFactoryFactory.mapBuilder(3);
        map2.put(MainActivityViewModel.class, this.parentComponent.viewModelFactory);
        map2.put(ToggleViewModel.class, this.appComponent.toggleViewModelProvider);
        map2.put(FormV2DetailsViewModel.class, this.formV2ViewModelProvider);

        Map map = map2.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map2);
        // The fragment's field is replaced on every call.
        instance.viewModelFactory = new ViewModelFactory(map);
    }
}
