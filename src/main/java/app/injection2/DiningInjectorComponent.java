package app.injection2;

import androidx.lifecycle.ViewModel;

import app.helpers.BaseViewModelFragment;
import app.helpers.ToggleViewModel;

import com.branelor.media.dining.ui.DiningFragment;

import dagger.android.AndroidInjector;


import diningapi.DiningApi;

import diningmapper.DiningMapper;

import diningrepo.DiningRepositoryFactory;

import p9.DiningViewModel;
import diningui.DiningViewModelFactory;

import diningusecase.DiningUseCase;

import app.main.MainActivityViewModel;

import modulefactories.DiningApiFactory;

import usecases.UseCaseFactory;

import dagger.internal.DaggerCollections;

import app.main.ViewModelFactory;

import java.util.Collections;
import java.util.Map;

/**
 * Injector for DiningFragment with a scoped api, use case and view model, one set per component.
 */
public final class DiningInjectorComponent implements AndroidInjector {
   public javax.inject.Provider<DiningApi> diningPresenterProvider;
   public javax.inject.Provider<DiningUseCase> diningRepoProvider;
   public javax.inject.Provider<ViewModel> diningViewModelProvider;
   public final AppComponent appComponent;
   public final MainInjectorComponent mainComponent;

   public DiningInjectorComponent(AppComponent appComponent, MainInjectorComponent mainComponent, ScreenModule diningModule) {
      this.appComponent = appComponent;
      this.mainComponent = mainComponent;
      javax.inject.Provider apiClientProvider = appComponent.apiClientProvider;
      // The API is single per component and shared by the repository factory below.
      javax.inject.Provider diningApi = this.diningPresenterProvider = dagger.internal.DoubleCheck.provider(new DiningApiFactory(diningModule, apiClientProvider, 3));
      // The repository factory is left unscoped; the scoped use case above it keeps only one
      // repository in practice.
      DiningRepositoryFactory repositoryFactory = new DiningRepositoryFactory(diningApi, DiningMapper.InstanceHolder.INSTANCE, 1);
      javax.inject.Provider diningUseCase = this.diningRepoProvider = dagger.internal.DoubleCheck.provider(new UseCaseFactory(repositoryFactory, 2));
      // Scoped, so the fragment's view model factory always yields the same DiningViewModel for
      // this component.
      this.diningViewModelProvider = dagger.internal.DoubleCheck.provider(new DiningViewModelFactory(diningUseCase, appComponent.appResourcesProvider));
   }

   @Override
   public final void inject(Object instance) {
      // The cast throws ClassCastException for anything other than a DiningFragment.
      BaseViewModelFragment fragment = (DiningFragment) instance;
      Map map = DaggerCollections.newLinkedHashMapWithExpectedSize(3);
      map.put(MainActivityViewModel.class, this.mainComponent.viewModelFactory);
      map.put(ToggleViewModel.class, this.appComponent.toggleViewModelProvider);
      map.put(DiningViewModel.class, this.diningViewModelProvider);
      // Three entries are always put, so the empty-map branch never applies.
      Map viewModels = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
      fragment.viewModelFactory = new ViewModelFactory(viewModels);
   }
}
