/*
 * Builds the forms v2 list screen through one nested switching provider with three ids. Id 0
 * creates the forms API from the app's API client, id 1 wraps that API in a data source factory,
 * and id 2 builds the list view model from the organization repository, that factory and the
 * mapper singleton. Each id is wrapped in DoubleCheck, so the chain resolves lazily and at most
 * once per subcomponent. inject() exposes only the id 2 provider to the fragment, through its
 * ViewModelFactory.
 */
package app.injection2;

import app.forms.FormV2Mapper;
import datasource.FormsDataSourceFactory;
import forms.FormsJsonApi;

import com.branelor.media.forms_v2.ui.FormsV2ListFragment;
import dagger.android.AndroidInjector;
import java.util.Collections;
import java.util.Map;
import app.main.MainActivityViewModel;
import app.helpers.ViewModelFactory;
import forms.FormsApi;
import sytalix.ui.FormsV2ListViewModel;
import app.helpers.BaseViewModelFragment;
import app.helpers.ToggleViewModel;
import dagger.internal.DoubleCheck;
import dagger.internal.DaggerCollections;
import javax.inject.Provider;

public final class FormsV2ListSubcomponent implements AndroidInjector {
    public final AppComponent singletonComponent;

    public final MainInjectorComponent activityComponent;

    /**
     * Holds the FormsApi binding (id 0), whatever the field name suggests.
     */
    public Provider<FormsApi> fragmentProvider;

    /**
     * Holds the FormsDataSourceFactory binding (id 1).
     */
    public Provider<FormsDataSourceFactory> sharedDataProvider;

    /**
     * Holds the FormsV2ListViewModel binding (id 2); this is the one placed in the fragment's map.
     */
    public Provider<FormsV2ListViewModel> repositoryProvider;

    public FormsV2ListSubcomponent(
            AppComponent singletonComponent,
            MainInjectorComponent activityComponent,
            androidx.lifecycle.i1 viewModelStoreOwner) {
        this.singletonComponent = singletonComponent;
        this.activityComponent = activityComponent;
        // Ids reach the other fields only when get() runs, so these three assignments can run in
        // any order.
        this.fragmentProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 0));
        this.sharedDataProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 1));
        this.repositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 2));
    }

    @Override
    public void inject(Object seedInstance) {
        BaseViewModelFragment fragment = (FormsV2ListFragment) seedInstance;
        Map map = DaggerCollections.newLinkedHashMapWithExpectedSize(3);
        map.put(MainActivityViewModel.class, activityComponent.viewModelFactory);
        map.put(ToggleViewModel.class, singletonComponent.toggleViewModel);
        map.put(FormsV2ListViewModel.class, repositoryProvider);
        Map map1 = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
        fragment.viewModelFactory = new ViewModelFactory(map1);
    }

    /** Builds this screen's bindings by id (Dagger's fast-init switching provider). */
    private static final class SwitchingProvider<T> implements javax.inject.Provider<T> {
        private final FormsV2ListSubcomponent component;
        private final int id;

        SwitchingProvider(FormsV2ListSubcomponent component, int id) {
            this.component = component;
            this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T get() {
            FormsV2ListSubcomponent c = component;
            switch (id) {
                case 0:
                    return (T) FormsJsonApi.INSTANCE.create(c.singletonComponent.apiClient.get());
                case 1:
                    // Reads fragmentProvider at call time. Because that provider is
                    // DoubleCheck-wrapped, the same API instance is shared with any other user of
                    // id 0.
                    return (T) new FormsDataSourceFactory(c.fragmentProvider.get());
                case 2:
                    // Takes the data source factory through sharedDataProvider rather than
                    // building it again, so id 1 stays a single instance.
                    return (T) new FormsV2ListViewModel(c.singletonComponent.organizationRepository.get(), c.sharedDataProvider.get(), FormV2Mapper.INSTANCE);
                default:
                    // Only ids 0 to 2 are valid; any other id throws AssertionError.
                    throw new AssertionError(id);
            }
        }
    }
}
