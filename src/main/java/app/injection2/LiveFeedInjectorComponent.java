package app.injection2;

import app.feeds.FeedGateway;
import app.feeds.mapper.FeedMapper;
import app.news.model.NewsMapper;
import app.helpers.ViewModelFactory;
import app.livefeed.LiveFeedDataHolder;
import app.model.NamedIdFactory;

import androidx.lifecycle.ViewModel;

import app.helpers.BaseViewModelFragment;
import app.helpers.ToggleViewModel;

import com.branelor.app.live_feed.ui.LiveFeedFragment;

import dagger.android.AndroidInjector;

import app.ui.LiveFeedViewModel;

import app.network.live.LiveFeedApi;




import app.main.MainActivityViewModel;


import dagger.internal.DaggerCollections;


import java.util.Collections;
import java.util.Map;

/**
 * Injector for LiveFeedFragment; each component holds its own scoped api, repository, use case and
 * view model.
 */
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
      this.liveFeedApiProvider = dagger.internal.DoubleCheck.provider(new ApiServiceProvider(liveFeedModule, appComponent.apiClientProvider, 1));
      this.liveFeedRepoProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(this, 0));
      this.liveFeedModelProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(this, 1));
      this.liveFeedViewModelProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(this, 2));
   }

   @Override
   public final void inject(Object instance) {
      // The cast throws ClassCastException for anything other than a LiveFeedFragment.
      BaseViewModelFragment fragment = (LiveFeedFragment) instance;
      Map map = DaggerCollections.newLinkedHashMapWithExpectedSize(3);
      map.put(MainActivityViewModel.class, this.mainComponent.viewModelFactory);
      map.put(ToggleViewModel.class, this.appComponent.toggleViewModelProvider);
      map.put(LiveFeedViewModel.class, this.liveFeedViewModelProvider);
      // Three entries are always put, so the result is always the unmodifiable wrapper.
      Map viewModels = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
      fragment.viewModelFactory = new ViewModelFactory(viewModels);
   }

   /** Builds this screen's bindings by id (Dagger's fast-init switching provider). */
   private static final class SwitchingProvider<T> implements javax.inject.Provider<T> {
      private final LiveFeedInjectorComponent component;
      private final int id;

      SwitchingProvider(LiveFeedInjectorComponent component, int id) {
         this.component = component;
         this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
         LiveFeedInjectorComponent c = component;
         switch (id) {
            case 0:
               return (T) new FeedGateway(c.liveFeedApiProvider.get(), new FeedMapper(new NewsMapper()));
            case 1:
               return (T) new LiveFeedDataHolder(c.liveFeedRepoProvider.get());
            case 2:
               return (T) new LiveFeedViewModel(c.liveFeedModelProvider.get(), c.appComponent.organizationRepositoryProvider.get(), NamedIdFactory.INSTANCE);
            default:
               throw new AssertionError(id);
         }
      }
   }
}
