/*
 * Injects an EventsFragment with a ViewModelFactory whose EventsViewModel provider is built in the
 * constructor. The app component's retrofitProvider and the DateParser yield a memoized EventsApi.
 * A source factory wraps that API with the remote event mapper, and a repository factory wraps the
 * source with the event mapper. The cached repository then joins the calendar API holder and
 * organization repository providers to make the view-model provider. Inject reads the fields set
 * here, so construction must finish first.
 */
package app.injection2;

import androidx.lifecycle.ViewModel;
import app.dates.DateParser;
import com.branelor.media.events.ui.EventsFragment;
import app.main.MainActivityViewModel;
import app.helpers.ToggleViewModel;
import app.events.ui.EventsViewModel;
import app.calendar.paging.CalendarApiHolder;
import dagger.android.AndroidInjector;
import events.api.EventsApi;
import events.factory.EventsViewModelSwitchingFactory;
import events.mapping.EventMapperFactory;
import events.remote.RemoteEventMapperFactory;
import app.events.list.EventsFactory;
import events.repository.EventsRepositorySwitchingFactory;
import events.source.EventsSourceSwitchingFactory;
import javax.inject.Provider;
import module.AppModule_AppModule_ViewModelFactoryFactory;
import retrofit2.Retrofit;
import app.organization.OrganizationRepository;
import dagger.internal.DoubleCheck;
import app.helpers.ViewModelFactory;

import java.util.Collections;
import java.util.Map;

public final class EventsSubcomponentImpl implements AndroidInjector<EventsFragment> {
    public final AppComponent appComponent;

    /**
     * Holds the cached EventsApi, whatever the field name suggests; the source factory reads it.
     */
    public Provider<EventsApi> eventsPresenterProvider;

    /**
     * Cached EventsFactory built from the events source and mapper, passed to the view-model
     * factory.
     */
    public Provider<EventsFactory> eventsRepositoryProvider;

    /**
     * A ViewModel provider, not a factory object, registered under EventsViewModel.class.
     */
    public Provider<ViewModel> viewModelFactory;

    public final MainInjectorComponent parentComponent;

    public EventsSubcomponentImpl(AppComponent component, MainInjectorComponent parentComponent,
            DateParser parser) {
        this.appComponent = component;
        this.parentComponent = parentComponent;

        Provider<Retrofit> retrofitProvider = component.retrofitProvider;
        ServiceProvider _eventsPresenterProvider = new ServiceProvider(parser, retrofitProvider, 2);
        this.eventsPresenterProvider = DoubleCheck.provider(_eventsPresenterProvider);

        RemoteEventMapperFactory remote = RemoteEventMapperFactory.InstanceHolder.INSTANCE;
        // The source factory is passed on unwrapped; only the repository built on it is wrapped in
        // DoubleCheck here.
        EventsSourceSwitchingFactory remoteEventsDataSource = new EventsSourceSwitchingFactory(eventsPresenterProvider, remote, 0);
        EventMapperFactory newInstance = EventMapperFactory.InstanceHolder.INSTANCE;
        EventsRepositorySwitchingFactory _eventsRepositoryProvider = new EventsRepositorySwitchingFactory(remoteEventsDataSource, newInstance, 0);
        this.eventsRepositoryProvider = DoubleCheck.provider(_eventsRepositoryProvider);

        Provider<CalendarApiHolder> calendarApiHolderProvider = component.calendarApiHolder;
        Provider<OrganizationRepository> organizationRepositoryProvider = component.organizationRepository;
        // The calendar API holder and organization repository come straight from the app
        // component, while the repository provider is this injector's own.
        EventsViewModelSwitchingFactory newInstance_1 = new EventsViewModelSwitchingFactory(calendarApiHolderProvider, organizationRepositoryProvider, eventsRepositoryProvider, 1);
        this.viewModelFactory = DoubleCheck.provider(newInstance_1);
    }
    @Override
    public void inject(EventsFragment instance) {
        // view-model providers keyed by view-model class
        Map map2 = AppModule_AppModule_ViewModelFactoryFactory.mapBuilder(3);
        map2.put(MainActivityViewModel.class, this.parentComponent.viewModelFactory);
        map2.put(ToggleViewModel.class, this.appComponent.toggleViewModelProvider);
        // The only entry whose provider this injector builds.
        map2.put(EventsViewModel.class, this.viewModelFactory);

        Map map = map2.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map2);
        instance.viewModelFactory = new ViewModelFactory(map);
    }
}
