package app.injection2;

import app.notifications.mapper.NotificationsMapper;

import com.branelor.media.notifications.ui.NotificationsFragment;
import dagger.android.AndroidInjector;
import app.helpers.BaseViewModelFragment;
import app.helpers.ToggleViewModel;
import app.main.MainActivityViewModel;
import notifications.NotificationsViewModel;
import app.notifications.NotificationsApi;
import app.notifications.NotificationsGateway;
import notificationsdomain.NotificationsUseCase;
import app.helpers.ViewModelFactory;

import java.util.Collections;
import java.util.Map;

/**
 * Wires the API, gateway, use case and view model for NotificationsFragment.
 */
public final class NotificationsFragmentInjector implements AndroidInjector {
    public final AppComponent appComponent;

    public javax.inject.Provider<NotificationsApi> presenterProvider;

    public javax.inject.Provider<NotificationsGateway> repositoryProvider;

    public javax.inject.Provider<NotificationsUseCase> adapterProvider;

    public javax.inject.Provider<androidx.lifecycle.ViewModel> viewModelProvider;

    public final MainInjectorComponent parentComponent;

    public NotificationsFragmentInjector(AppComponent appComponent, MainInjectorComponent parentComponent, com.google.gson.internal.f_2 gsonInternal) {
        this.appComponent = appComponent;
        this.parentComponent = parentComponent;
        this.presenterProvider = dagger.internal.DoubleCheck.provider(new NotificationsMessagesProvider(gsonInternal, appComponent.mediaRetrofitProvider, 0));
        this.repositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(this, 0));
        this.adapterProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(this, 1));
        this.viewModelProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(this, 2));
    }

    @Override
    public final void inject(Object instance) {
        // Only a NotificationsFragment is accepted; any other type fails the cast.
        injectNotificationsFragment((NotificationsFragment) instance);
    }

    private NotificationsFragment injectNotificationsFragment(NotificationsFragment instance) {
        BaseViewModelFragment fragment = instance;
        // Capacity 3 matches the three entries added below.
        Map map = dagger.internal.DaggerCollections.newLinkedHashMapWithExpectedSize(3);
        map.put(MainActivityViewModel.class, parentComponent.viewModelFactory);
        map.put(ToggleViewModel.class, appComponent.toggleViewModelProvider);
        map.put(NotificationsViewModel.class, viewModelProvider);
        // The map always holds three entries, so the empty branch is not taken here.
        Map viewModelProviders = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
        fragment.viewModelFactory = new ViewModelFactory(viewModelProviders);
        return instance;
    }

    /** Builds this screen's bindings by id (Dagger's fast-init switching provider). */
    private static final class SwitchingProvider<T> implements javax.inject.Provider<T> {
        private final NotificationsFragmentInjector component;
        private final int id;

        SwitchingProvider(NotificationsFragmentInjector component, int id) {
            this.component = component;
            this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T get() {
            NotificationsFragmentInjector c = component;
            switch (id) {
                case 0:
                    return (T) new NotificationsGateway(c.presenterProvider.get(), new NotificationsMapper());
                case 1:
                    return (T) new NotificationsUseCase(c.repositoryProvider.get());
                case 2:
                    return (T) new NotificationsViewModel(c.appComponent.organizationRepositoryProvider.get(), c.adapterProvider.get());
                default:
                    throw new AssertionError(id);
            }
        }
    }
}
