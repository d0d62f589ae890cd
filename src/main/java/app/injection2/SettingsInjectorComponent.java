/*
 * Wires one SectionsMenuFragment with a SectionsMenuViewModel. The constructor builds a once-only
 * FormsApi provider from mediaRetrofitProvider, local storage, the session manager and the given
 * module. Over it sits an unwrapped repository provider using SectionsMapper, and on top a
 * once-only view model provider over app resources, that repository and SectionsUiMapper. inject
 * maps that view model provider beside the shared main and toggle ones.
 */
package app.injection2;

import androidx.lifecycle.i1;

import app.helpers.BaseViewModelFragment;
import app.helpers.ToggleViewModel;

import dagger.android.AndroidInjector;

import forms.FormsApi;

import app.ui.ProviderFactory;

import app.main.MainActivityViewModel;

import modulefactories.SectionsApiFactory;

import repositories.RepositoryFactory;

import app.ui.events.SectionsMenuFragment;
import app.ui.events.SectionsMenuViewModel;

import sectionsdata.SectionsMapper;

import sectionsui.SectionsUiMapper;

import modules.AppModule;

import app.helpers.ViewModelFactory;

import java.util.Collections;
import java.util.Map;

public final class SettingsInjectorComponent implements AndroidInjector {
   /**
    * Holds the once-only FormsApi provider that the repository reads.
    */
   public javax.inject.Provider<FormsApi> settingsViewModelProvider;
   /**
    * Holds the once-only SectionsMenuViewModel provider that inject puts in the map.
    */
   public javax.inject.Provider<SectionsMenuViewModel> settingsRepoProvider;
   public final AppComponent appComponent;
   public final MainInjectorComponent mainComponent;

   public SettingsInjectorComponent(AppComponent appComponent, MainInjectorComponent mainComponent, i1 lifecycleModule) {
      this.appComponent = appComponent;
      this.mainComponent = mainComponent;
      javax.inject.Provider mediaRetrofitProvider = appComponent.mediaRetrofitProvider;
      javax.inject.Provider localStorageProvider = appComponent.localStorageProvider;
      javax.inject.Provider sessionManagerProvider = appComponent.sessionManagerProvider;
      // DoubleCheck-wrapped, so the repository and the view model built from it share one API
      // object per component.
      javax.inject.Provider formsApiProvider = this.settingsViewModelProvider = dagger.internal.DoubleCheck.provider(new SectionsApiFactory(lifecycleModule, mediaRetrofitProvider, localStorageProvider, sessionManagerProvider, 1));
      // Left unwrapped and used only as an input of the view model provider on the next line.
      RepositoryFactory repositoryFactory = new RepositoryFactory(formsApiProvider, SectionsMapper.InstanceHolder.INSTANCE, 2);
      this.settingsRepoProvider = dagger.internal.DoubleCheck.provider(new ProviderFactory(appComponent.appResourcesProvider, repositoryFactory, SectionsUiMapper.InstanceHolder.INSTANCE, 2));
   }

   @Override
   public final void inject(Object instance) {
      // The cast fixes the accepted type: anything other than a SectionsMenuFragment throws
      // ClassCastException before the map is built.
      BaseViewModelFragment fragment = (SectionsMenuFragment) instance;
      Map map = AppModule.newMapWithExpectedSize(3);
      map.put(MainActivityViewModel.class, this.mainComponent.viewModelFactory);
      map.put(ToggleViewModel.class, this.appComponent.toggleViewModelProvider);
      map.put(SectionsMenuViewModel.class, this.settingsRepoProvider);
      Map viewModels = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
      fragment.viewModelFactory = new ViewModelFactory(viewModels);
   }
}
