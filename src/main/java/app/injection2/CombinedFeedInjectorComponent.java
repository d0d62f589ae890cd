package app.injection2;

import app.feeds.mapper.FeedMapper;
import app.helpers.ViewModelFactory;
import app.model.NamedIdFactory;
import app.news.model.NewsMapper;
import app.paging.PagingFactory;
import app.paging.data.PagingRepository;
import feeds.api.CombinedFeedApi;

import androidx.lifecycle.ViewModel;

import app.helpers.BaseViewModelFragment;
import app.helpers.ToggleViewModel;

import com.branelor.app.home.combined.ui.CombinedFeedFragment;

import app.feed.callbacks.CombinedFeedViewModel;

import dagger.android.AndroidInjector;


import app.main.MainActivityViewModel;


import dagger.internal.DaggerCollections;


import java.util.Collections;
import java.util.Map;

/**
 * Injector for CombinedFeedFragment; builds a scoped chain api, repository, use case, view model
 * once per component instance.
 */
public final class CombinedFeedInjectorComponent implements AndroidInjector {
   public javax.inject.Provider<CombinedFeedApi> feedPresenterProvider;
   public javax.inject.Provider<PagingFactory> feedRepoProvider;
   public javax.inject.Provider<PagingRepository> feedModelProvider;
   public javax.inject.Provider<ViewModel> viewModelProviderFactory;
   public final AppComponent appComponent;
   public final MainInjectorComponent mainComponent;

   public CombinedFeedInjectorComponent(AppComponent appComponent, MainInjectorComponent mainComponent, ScreenModule feedModule) {
      this.appComponent = appComponent;
      this.mainComponent = mainComponent;
      this.feedPresenterProvider = dagger.internal.DoubleCheck.provider(new app.di.ProvidersFactory(feedModule, appComponent.apiClientProvider, 0));
      this.feedModelProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(this, 0));
      this.feedRepoProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(this, 1));
      this.viewModelProviderFactory = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(this, 2));
   }

   @Override
   public final void inject(Object instance) {
      // The cast throws ClassCastException for anything that is not a CombinedFeedFragment.
      BaseViewModelFragment fragment = (CombinedFeedFragment) instance;
      Map map = DaggerCollections.newLinkedHashMapWithExpectedSize(3);
      map.put(MainActivityViewModel.class, this.mainComponent.viewModelFactory);
      map.put(ToggleViewModel.class, this.appComponent.toggleViewModelProvider);
      map.put(CombinedFeedViewModel.class, this.viewModelProviderFactory);
      // With three entries put above, the empty-map branch is never taken here.
      Map viewModels = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
      fragment.viewModelFactory = new ViewModelFactory(viewModels);
      // resolved for its side effect; the instance is not kept
   }

    /** Builds this screen's bindings by id (Dagger's fast-init switching provider). */
    private static final class SwitchingProvider<T> implements javax.inject.Provider<T> {
        private final CombinedFeedInjectorComponent component;
        private final int id;

        SwitchingProvider(CombinedFeedInjectorComponent component, int id) {
            this.component = component;
            this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T get() {
            CombinedFeedInjectorComponent c = component;
            switch (id) {
                case 0:
                    return (T) new PagingRepository(c.feedPresenterProvider.get(), new FeedMapper(new NewsMapper()));
                case 1:
                    return (T) new PagingFactory(c.feedModelProvider.get());
                case 2:
                    return (T) new CombinedFeedViewModel(c.appComponent.organizationRepository.get(), c.feedRepoProvider.get(), c.appComponent.schoolAppRepositoryProvider.get(), NamedIdFactory.INSTANCE);
                default:
                    throw new AssertionError(id);
            }
        }
    }
}
