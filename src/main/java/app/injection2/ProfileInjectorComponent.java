/*
 * Wires one SchoolsMenuFragment2. The constructor builds a SchoolsMenuViewModel provider from app
 * resources, preferences and a ProvidersFactory over the given module and the app's instance
 * factory. inject hands the fragment a view model factory holding that provider beside the shared
 * main and toggle ones.
 */
package app.injection2;

import app.helpers.ToggleViewModel;

import dagger.android.AndroidInjector;

import app.di.ProvidersFactory;

import app.ui.ProviderFactory;

import app.main.MainActivityViewModel;

import app.schools.menu.SchoolsMenuFragment2;
import app.schools.menu.SchoolsMenuViewModel;

import modules.AppModule;

import app.helpers.ViewModelFactory;

import java.util.Collections;
import java.util.Map;

public final class ProfileInjectorComponent implements AndroidInjector {
   public ProviderFactory liveFeedViewModel;
   public final AppComponent appComponent;
   public final MainInjectorComponent mainComponent;

   public ProfileInjectorComponent(AppComponent appComponent, MainInjectorComponent mainComponent, androidx.lifecycle.k1_2 profileModule) {
      this.appComponent = appComponent;
      this.mainComponent = mainComponent;
      javax.inject.Provider instanceFactory = appComponent.instanceFactory;
      // No DoubleCheck wraps this provider, so nothing here caches what its get returns.
      this.liveFeedViewModel = new ProviderFactory(appComponent.appResourcesProvider, appComponent.prefsProvider, new ProvidersFactory(profileModule, instanceFactory, 1), 1);
   }

   @Override
   public final void inject(Object instance) {
      // The cast rejects any other type with ClassCastException before the map is built.
      SchoolsMenuFragment2 fragment = (SchoolsMenuFragment2) instance;
      Map map = AppModule.newMapWithExpectedSize(3);
      map.put(MainActivityViewModel.class, this.mainComponent.viewModelFactory);
      map.put(ToggleViewModel.class, this.appComponent.toggleViewModelProvider);
      map.put(SchoolsMenuViewModel.class, this.liveFeedViewModel);
      Map viewModels = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
      // This screen's target field is factory, not viewModelFactory. The map is read-only and
      // holds three entries.
      fragment.factory = new ViewModelFactory(viewModels);
   }
}
