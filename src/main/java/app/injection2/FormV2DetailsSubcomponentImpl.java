package app.injection2;

import app.forms.details.ChoiceListMapper;
import app.forms.details.FormV2DetailsViewModel;
import app.forms.repository.FormElementsRepository;
import forms.FormsJsonApi;

import com.branelor.media.forms_v2.details.FormV2DetailsFragment;

import java.util.Collections;
import java.util.Map;

import androidx.lifecycle.i1;
import app.helpers.ToggleViewModel;
import app.main.MainActivityViewModel;
import dagger.android.AndroidInjector;
import app.core.EncryptedPrefs;
import javax.inject.Provider;
import dagger.internal.DaggerCollections;
import app.organization.OrganizationRepository;
import dagger.internal.DoubleCheck;
import app.helpers.ViewModelFactory;

/**
 * Injector for FormV2DetailsFragment. A forms data source feeds a mapper that feeds the details
 * view model.
 */
public final class FormV2DetailsSubcomponentImpl implements AndroidInjector<FormV2DetailsFragment> {
    public final AppComponent appComponent;

    public Provider<FormElementsRepository> formV2PresenterProvider;

    public Provider<FormV2DetailsViewModel> formV2ViewModelProvider;

    public final MainInjectorComponent parentComponent;

    public FormV2DetailsSubcomponentImpl(AppComponent component, MainInjectorComponent parentComponent,
            i1 handle) {
        this.appComponent = component;
        this.parentComponent = parentComponent;
        this.formV2PresenterProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 0));
        this.formV2ViewModelProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 1));
    }
    @Override
    public void inject(FormV2DetailsFragment instance) {
        // view-model providers keyed by view-model class
        Map map2 = DaggerCollections.newLinkedHashMapWithExpectedSize(3);
        map2.put(MainActivityViewModel.class, this.parentComponent.viewModelFactory);
        map2.put(ToggleViewModel.class, this.appComponent.toggleViewModelProvider);
        map2.put(FormV2DetailsViewModel.class, this.formV2ViewModelProvider);

        // Read-only view passed to the fragment.
        Map map = map2.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map2);
        instance.viewModelFactory = new ViewModelFactory(map);
    }

    /** Builds this screen's bindings by id (Dagger's fast-init switching provider). */
    private static final class SwitchingProvider<T> implements javax.inject.Provider<T> {
        private final FormV2DetailsSubcomponentImpl component;
        private final int id;

        SwitchingProvider(FormV2DetailsSubcomponentImpl component, int id) {
            this.component = component;
            this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T get() {
            FormV2DetailsSubcomponentImpl c = component;
            switch (id) {
                case 0:
                    return (T) new FormElementsRepository(FormsJsonApi.INSTANCE.create(c.appComponent.apiProvider.get()));
                case 1:
                    return (T) new FormV2DetailsViewModel(c.appComponent.organizationRepository.get(), c.formV2PresenterProvider.get(), new ChoiceListMapper());
                default:
                    throw new AssertionError(id);
            }
        }
    }
}
