/*
 * Wires one LiveFeedFragment with a LiveFeedViewModel. The constructor chains four DoubleCheck
 * providers, each built at most once per component: a LiveFeedApi from the given module and the
 * app's API client, a FeedGateway over that API and LiveFeedMapper, a LiveFeedDataHolder over the
 * gateway, and the view model over the data holder, app resources and LiveFeedUiMapper. inject
 * maps the view model provider beside the shared main and toggle ones.
 */
package app.injection2;

import androidx.lifecycle.ViewModel;

import app.helpers.BaseViewModelFragment;
import app.helpers.ToggleViewModel;

import com.branelor.app.live_feed.ui.LiveFeedFragment;

import dagger.android.AndroidInjector;

import app.ui.LiveFeedViewModel;
import app.ui.ProviderFactory;

import app.network.live.LiveFeedApi;

import livefeedmapper.LiveFeedMapper;

import livefeedui.LiveFeedUiMapper;

import app.livefeed.LiveFeedDataHolder;
import livefeedusecase.LiveFeedUseCaseFactory;

import app.main.MainActivityViewModel;

import app.feeds.FeedGateway;
import repositories.RepositoryFactory;

import modules.AppModule;

import app.helpers.ViewModelFactory;

import java.util.Collections;
import java.util.Map;

public final class LiveFeedInjectorComponent implements AndroidInjector {
   public javax.inject.Provider<LiveFeedApi> liveFeedApiProvider;
   public javax.inject.Provider<FeedGateway> liveFeedRepoProvider;
   public javax.inject.Provider<LiveFeedDataHolder> liveFeedModelProvider;
   public javax.inject.Provider<ViewModel> liveFeedViewModelProvider;
   public final AppComponent appComponent;
   public final MainInjectorComponent mainComponent;

   public LiveFeedInjectorComponent(AppComponent appComponent, MainInjectorComponent mainComponent, com.google.gson.internal.f_2 liveFeedModule) {
      this.appComponent = appComponent;
      this.mainComponent = mainComponent;
      javax.inject.Provider apiClientProvider = appComponent.apiClientProvider;
      // Each line uses the provider made on the line before, so this order must hold. The chained
      // assignment keeps each provider in both the field and the local.
      javax.inject.Provider liveFeedApi = this.liveFeedApiProvider = dagger.internal.DoubleCheck.provider(new ApiServiceProvider(liveFeedModule, apiClientProvider, 1));
      javax.inject.Provider liveFeedRepository = this.liveFeedRepoProvider = dagger.internal.DoubleCheck.provider(new RepositoryFactory(liveFeedApi, LiveFeedMapper.InstanceHolder.INSTANCE, 0));
      javax.inject.Provider liveFeedUseCase = this.liveFeedModelProvider = dagger.internal.DoubleCheck.provider(new LiveFeedUseCaseFactory(liveFeedRepository, 0));
      this.liveFeedViewModelProvider = dagger.internal.DoubleCheck.provider(new ProviderFactory(liveFeedUseCase, appComponent.appResourcesProvider, LiveFeedUiMapper.InstanceHolder.INSTANCE, 0));
   }

   @Override
   public final void inject(Object instance) {
      BaseViewModelFragment fragment = (LiveFeedFragment) instance;
      Map map = AppModule.newMapWithExpectedSize(3);
      map.put(MainActivityViewModel.class, this.mainComponent.viewModelFactory);
      map.put(ToggleViewModel.class, this.appComponent.toggleViewModelProvider);
      map.put(LiveFeedViewModel.class, this.liveFeedViewModelProvider);
      Map viewModels = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
      // The fragment's factory gets a read-only view of these three class-to-provider entries, and
      // any write through it throws UnsupportedOperationException.
      fragment.viewModelFactory = new ViewModelFactory(viewModels);
   }
}
