/*
 * Wires one DiningFragment with a DiningViewModel. Its three bindings are made by one
 * SwitchingProvider class chosen by id: a MenuApi from the app's API client, a
 * DiningDataSourceFactory over that API, and the view model over the data source, the organization
 * repository and NamedIdFactory. Each is DoubleCheck-wrapped, so nothing is built until first
 * asked and then only once per component.
 */
package app.injection2;

import app.menus.api.MenuApi;
import app.model.NamedIdFactory;
import datasource.DiningDataSourceFactory;

import androidx.lifecycle.ViewModel;

import app.helpers.BaseViewModelFragment;
import app.helpers.ToggleViewModel;

import com.branelor.media.dining.ui.DiningFragment;
import dining.DiningModule;

import dagger.android.AndroidInjector;





import p9.DiningViewModel;


import app.main.MainActivityViewModel;



import dagger.internal.DaggerCollections;

import app.helpers.ViewModelFactory;

import java.util.Collections;
import java.util.Map;

public final class DiningInjectorComponent implements AndroidInjector {
   public javax.inject.Provider<MenuApi> diningPresenterProvider;
   public javax.inject.Provider<DiningDataSourceFactory> diningRepoProvider;
   public javax.inject.Provider<ViewModel> diningViewModelProvider;
   public final AppComponent appComponent;
   public final MainInjectorComponent mainComponent;

   public DiningInjectorComponent(AppComponent appComponent, MainInjectorComponent mainComponent, DiningModule diningModule) {
      this.appComponent = appComponent;
      this.mainComponent = mainComponent;
      // Creating these providers calls nothing. Id 1 reads diningPresenterProvider and id 2 reads
      // diningRepoProvider only inside get, and by then the constructor has set all three fields,
      // so the order of these assignments does not matter.
      this.diningPresenterProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(this, 0));
      this.diningRepoProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(this, 1));
      this.diningViewModelProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(this, 2));
   }

   @Override
   public final void inject(Object instance) {
      BaseViewModelFragment fragment = (DiningFragment) instance;
      // The map is presized for the three entries put below.
      Map map = DaggerCollections.newLinkedHashMapWithExpectedSize(3);
      map.put(MainActivityViewModel.class, this.mainComponent.viewModelFactory);
      map.put(ToggleViewModel.class, this.appComponent.toggleViewModelProvider);
      map.put(DiningViewModel.class, this.diningViewModelProvider);
      Map viewModels = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
      fragment.viewModelFactory = new ViewModelFactory(viewModels);
   }

    /** Builds this screen's bindings by id (Dagger's fast-init switching provider). */
    private static final class SwitchingProvider<T> implements javax.inject.Provider<T> {
        private final DiningInjectorComponent component;
        private final int id;

        SwitchingProvider(DiningInjectorComponent component, int id) {
            this.component = component;
            this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T get() {
            DiningInjectorComponent c = component;
            // The ids are fixed by the constructor: 0, 1 and 2 match the three fields. Any other
            // value fails with an AssertionError that carries the id.
            switch (id) {
                case 0:
                    return (T) c.appComponent.apiClientProvider.get().create(MenuApi.class);
                case 1:
                    // Goes through the DoubleCheck field, so the data source receives this
                    // component's single MenuApi.
                    return (T) new DiningDataSourceFactory(c.diningPresenterProvider.get());
                case 2:
                    // The organization repository comes straight from the app component, not from
                    // a binding of this component.
                    return (T) new DiningViewModel(c.diningRepoProvider.get(), c.appComponent.organizationRepositoryProvider.get(), NamedIdFactory.INSTANCE);
                default:
                    throw new AssertionError(id);
            }
        }
    }
}
