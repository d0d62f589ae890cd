package app.injection2;

import androidx.lifecycle.ViewModel;

import app.helpers.BaseViewModelFragment;
import app.helpers.ToggleViewModel;

import com.branelor.app.home.combined.ui.CombinedFeedFragment;

import app.feed.callbacks.CombinedFeedViewModel;
import combinedfeed.CombinedFeedViewModelFactory;

import dagger.android.AndroidInjector;

import feedapi.FeedApi;
import feedmapper.CombinedFeedMapper;
import feedmodule.FeedModuleFactory;
import feedrepo.FeedRepository;
import feedrepo.FeedRepositoryFactory;

import app.main.MainActivityViewModel;

import usecases.FeedUseCase;
import usecases.UseCaseFactory;

import util.AppModule;

import app.main.ViewModelFactory;

import java.util.Collections;
import java.util.Map;

/**
 * Injector for CombinedFeedFragment; builds a scoped chain api, repository, use case, view model
 * once per component instance.
 */
public final class CombinedFeedInjectorComponent implements AndroidInjector {
   public di.Provider<FeedApi> feedPresenterProvider;
   public di.Provider<FeedUseCase> feedRepoProvider;
   public di.Provider<FeedRepository> feedModelProvider;
   public di.Provider<ViewModel> viewModelProviderFactory;
   public final AppComponent appComponent;
   public final MainInjectorComponent mainComponent;

   public CombinedFeedInjectorComponent(AppComponent appComponent, MainInjectorComponent mainComponent, androidx.lifecycle.k1_2 feedModule) {
      this.appComponent = appComponent;
      this.mainComponent = mainComponent;
      di.Provider apiClientProvider = appComponent.apiClientProvider;
      // Each stage is wrapped in DoubleCheck and also kept in a field, so every later stage shares
      // one instance of the stage before it.
      di.Provider feedApiProvider = this.feedPresenterProvider = scoping.DoubleCheck.provider(new FeedModuleFactory(feedModule, apiClientProvider, 0));
      di.Provider feedRepositoryProvider = this.feedModelProvider = scoping.DoubleCheck.provider(new FeedRepositoryFactory(feedApiProvider, CombinedFeedMapper.InstanceHolder.INSTANCE, 0));
      di.Provider feedUseCaseProvider = this.feedRepoProvider = scoping.DoubleCheck.provider(new UseCaseFactory(feedRepositoryProvider, 0));
      // The view model also takes the app-wide event tracker, which is not scoped to this
      // component.
      this.viewModelProviderFactory = scoping.DoubleCheck.provider(new CombinedFeedViewModelFactory(appComponent.appResourcesProvider, feedUseCaseProvider, appComponent.eventTrackerProvider, 0));
   }

   @Override
   public final void inject(Object instance) {
      // The cast throws ClassCastException for anything that is not a CombinedFeedFragment.
      BaseViewModelFragment fragment = (CombinedFeedFragment) instance;
      Map map = AppModule.newMapWithExpectedSize(3);
      map.put(MainActivityViewModel.class, this.mainComponent.viewModelFactory);
      map.put(ToggleViewModel.class, this.appComponent.toggleViewModelProvider);
      map.put(CombinedFeedViewModel.class, this.viewModelProviderFactory);
      // With three entries put above, the empty-map branch is never taken here.
      Map viewModels = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
      fragment.viewModelFactory = new ViewModelFactory(viewModels);
      // resolved for its side effect; the instance is not kept
      this.appComponent.feedCacheProvider.get();
   }
}
