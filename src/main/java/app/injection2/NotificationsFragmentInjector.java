/*
 * Assembles the notifications screen's providers and gives each injected notifications fragment a
 * view-model factory. The chain starts with a NotificationsApi provider over the media Retrofit
 * and passes through a gateway that pairs it with the notification mapper. A use case over the
 * gateway then feeds a view-model provider that also takes the organization repository, and each
 * stage is memoized for this injector.
 */
package app.injection2;

import athletics.ViewModelCreator;
import com.branelor.media.notifications.ui.NotificationsFragment;
import dagger.android.AndroidInjector;
import domainfactories.UseCaseFactory;
import app.helpers.BaseViewModelFragment;
import app.helpers.ToggleViewModel;
import app.main.MainActivityViewModel;
import mappers.NotificationMapperFactory;
import notifications.NotificationsViewModel;
import app.notifications.NotificationsApi;
import app.notifications.NotificationsGateway;
import notificationsdomain.NotificationsUseCase;
import repositoryproviders.RepositoryFactory;
import app.helpers.ViewModelFactory;

import java.util.Collections;
import java.util.Map;

public final class NotificationsFragmentInjector implements AndroidInjector {
    public final AppComponent appComponent;

    public javax.inject.Provider<NotificationsApi> presenterProvider;

    public javax.inject.Provider<NotificationsGateway> repositoryProvider;

    public javax.inject.Provider<NotificationsUseCase> adapterProvider;

    public javax.inject.Provider<androidx.lifecycle.ViewModel> viewModelProvider;

    public final MainInjectorComponent parentComponent;

    /**
     * The Gson-internal argument goes only into the API provider and is not kept as a field.
     */
    public NotificationsFragmentInjector(AppComponent appComponent, MainInjectorComponent parentComponent, com.google.gson.internal.f_2 gsonInternal) {
        this.appComponent = appComponent;
        this.parentComponent = parentComponent;
        // Each later line reads the field set on the line before it, so these four assignments
        // must keep this order.
        this.presenterProvider = dagger.internal.DoubleCheck.provider(new NotificationsMessagesProvider(gsonInternal, appComponent.mediaRetrofitProvider, 0));
        this.repositoryProvider = dagger.internal.DoubleCheck.provider(new RepositoryFactory(presenterProvider, NotificationMapperFactory.Holder.INSTANCE, 1));
        this.adapterProvider = dagger.internal.DoubleCheck.provider(new UseCaseFactory(repositoryProvider, 2));
        this.viewModelProvider = dagger.internal.DoubleCheck.provider(new ViewModelCreator(this.appComponent.organizationRepositoryProvider, adapterProvider, 1));
    }

    @Override
    public final void inject(Object instance) {
        // Throws ClassCastException for anything other than a NotificationsFragment.
        injectNotificationsFragment((NotificationsFragment) instance);
    }

    private NotificationsFragment injectNotificationsFragment(NotificationsFragment instance) {
        BaseViewModelFragment fragment = instance;
        // The notifications provider is registered under NotificationsViewModel.class, next to the
        // main-activity entry from the parent component and the app-wide toggle entry.
        Map map = dagger.internal.DaggerCollections.newLinkedHashMapWithExpectedSize(3);
        map.put(MainActivityViewModel.class, parentComponent.viewModelFactory);
        map.put(ToggleViewModel.class, appComponent.toggleViewModelProvider);
        map.put(NotificationsViewModel.class, viewModelProvider);
        Map viewModelProviders = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
        fragment.viewModelFactory = new ViewModelFactory(viewModelProviders);
        return instance;
    }
}
