package app.injection2;

import androidx.lifecycle.ViewModel;

import app.helpers.BaseViewModelFragment;
import app.helpers.ToggleViewModel;

import com.branelor.app.live_feed.ui.LiveFeedFragment;

import dagger.android.AndroidInjector;

import app.ui.LiveFeedViewModel;
import livefeed.SwitchingViewModelFactory;

import app.network.live.LiveFeedApi;

import livefeedmapper.LiveFeedMapper;

import livefeedui.LiveFeedUiMapper;

import livefeedusecase.LiveFeedUseCase;
import livefeedusecase.LiveFeedUseCaseFactory;

import app.main.MainActivityViewModel;

import repositories.LiveFeedRepository;
import repositories.RepositoryFactory;

import util.AppModule;

import app.main.ViewModelFactory;

import java.util.Collections;
import java.util.Map;

/**
 * Injector for LiveFeedFragment; each component holds its own scoped api, repository, use case and
 * view model.
 */
public final class LiveFeedInjectorComponent implements AndroidInjector {
   public di.Provider<LiveFeedApi> liveFeedApiProvider;
   public di.Provider<LiveFeedRepository> liveFeedRepoProvider;
   public di.Provider<LiveFeedUseCase> liveFeedModelProvider;
   public di.Provider<ViewModel> liveFeedViewModelProvider;
   public final AppComponent appComponent;
   public final MainInjectorComponent mainComponent;

   public LiveFeedInjectorComponent(AppComponent appComponent, MainInjectorComponent mainComponent, com.google.gson.internal.f_2 liveFeedModule) {
      this.appComponent = appComponent;
      this.mainComponent = mainComponent;
      di.Provider apiClientProvider = appComponent.apiClientProvider;
      // Scoping each stage with DoubleCheck makes the next stage share one instance rather than
      // build its own.
      di.Provider liveFeedApi = this.liveFeedApiProvider = scoping.DoubleCheck.provider(new ApiModuleFactory(liveFeedModule, apiClientProvider, 1));
      di.Provider liveFeedRepository = this.liveFeedRepoProvider = scoping.DoubleCheck.provider(new RepositoryFactory(liveFeedApi, LiveFeedMapper.InstanceHolder.INSTANCE, 0));
      di.Provider liveFeedUseCase = this.liveFeedModelProvider = scoping.DoubleCheck.provider(new LiveFeedUseCaseFactory(liveFeedRepository, 0));
      // The use case comes first in this factory's argument order, unlike the settings component's
      // use of the same factory class.
      this.liveFeedViewModelProvider = scoping.DoubleCheck.provider(new SwitchingViewModelFactory(liveFeedUseCase, appComponent.appResourcesProvider, LiveFeedUiMapper.InstanceHolder.INSTANCE, 0));
   }

   @Override
   public final void inject(Object instance) {
      // The cast throws ClassCastException for anything other than a LiveFeedFragment.
      BaseViewModelFragment fragment = (LiveFeedFragment) instance;
      Map map = AppModule.newMapWithExpectedSize(3);
      map.put(MainActivityViewModel.class, this.mainComponent.viewModelFactory);
      map.put(ToggleViewModel.class, this.appComponent.toggleViewModelProvider);
      map.put(LiveFeedViewModel.class, this.liveFeedViewModelProvider);
      // Three entries are always put, so the result is always the unmodifiable wrapper.
      Map viewModels = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
      fragment.viewModelFactory = new ViewModelFactory(viewModels);
   }
}
