/*
 * Wires one CombinedFeedFragment with a CombinedFeedViewModel. The constructor chains four
 * once-only providers: a CombinedFeedApi from the given module and the app's API client, a
 * PagingRepository over that API and CombinedFeedMapper, a PagingFactory over the repository, and
 * the view model over it plus app resources and event tracking. inject maps the view model
 * provider beside the shared main and toggle ones.
 */
package app.injection2;

import androidx.lifecycle.ViewModel;

import app.helpers.BaseViewModelFragment;
import app.helpers.ToggleViewModel;

import com.branelor.app.home.combined.ui.CombinedFeedFragment;

import app.feed.callbacks.CombinedFeedViewModel;
import combinedfeed.CombinedFeedViewModelFactory;

import dagger.android.AndroidInjector;

import feeds.api.CombinedFeedApi;
import feedmapper.CombinedFeedMapper;
import app.di.ProvidersFactory;
import app.paging.data.PagingRepository;
import feedrepo.FeedRepositoryFactory;

import app.main.MainActivityViewModel;

import app.paging.PagingFactory;
import usecases.UseCaseFactory;

import modules.AppModule;

import app.helpers.ViewModelFactory;

import java.util.Collections;
import java.util.Map;

public final class CombinedFeedInjectorComponent implements AndroidInjector {
   public javax.inject.Provider<CombinedFeedApi> feedPresenterProvider;
   public javax.inject.Provider<PagingFactory> feedRepoProvider;
   public javax.inject.Provider<PagingRepository> feedModelProvider;
   public javax.inject.Provider<ViewModel> viewModelProviderFactory;
   public final AppComponent appComponent;
   public final MainInjectorComponent mainComponent;

   public CombinedFeedInjectorComponent(AppComponent appComponent, MainInjectorComponent mainComponent, androidx.lifecycle.k1_2 feedModule) {
      this.appComponent = appComponent;
      this.mainComponent = mainComponent;
      javax.inject.Provider apiClientProvider = appComponent.apiClientProvider;
      // Each DoubleCheck wrapper builds its value on the first get and returns that same object
      // afterwards, so every stage exists at most once per component. Each line takes the provider
      // made on the line before, so these assignments must stay in this order.
      javax.inject.Provider feedApiProvider = this.feedPresenterProvider = dagger.internal.DoubleCheck.provider(new ProvidersFactory(feedModule, apiClientProvider, 0));
      javax.inject.Provider feedRepositoryProvider = this.feedModelProvider = dagger.internal.DoubleCheck.provider(new FeedRepositoryFactory(feedApiProvider, CombinedFeedMapper.InstanceHolder.INSTANCE, 0));
      javax.inject.Provider feedUseCaseProvider = this.feedRepoProvider = dagger.internal.DoubleCheck.provider(new UseCaseFactory(feedRepositoryProvider, 0));
      this.viewModelProviderFactory = dagger.internal.DoubleCheck.provider(new CombinedFeedViewModelFactory(appComponent.appResourcesProvider, feedUseCaseProvider, appComponent.eventTrackerProvider, 0));
   }

   @Override
   public final void inject(Object instance) {
      // A wrong type throws ClassCastException here, before any map is built or field is set.
      BaseViewModelFragment fragment = (CombinedFeedFragment) instance;
      Map map = AppModule.newMapWithExpectedSize(3);
      // This provider comes from the main component, where it is DoubleCheck-wrapped too, so every
      // get through it yields the same MainActivityViewModel object that the activity's map
      // yields.
      map.put(MainActivityViewModel.class, this.mainComponent.viewModelFactory);
      map.put(ToggleViewModel.class, this.appComponent.toggleViewModelProvider);
      map.put(CombinedFeedViewModel.class, this.viewModelProviderFactory);
      Map viewModels = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
      fragment.viewModelFactory = new ViewModelFactory(viewModels);
      // resolved for its side effect; the instance is not kept
      this.appComponent.feedCacheProvider.get();
   }
}
