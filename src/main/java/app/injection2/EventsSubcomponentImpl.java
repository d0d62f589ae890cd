package app.injection2;

import app.events.list.EventsFactory;
import app.events.mapper.EventsMapper;
import app.helpers.ViewModelFactory;
import app.model.NamedIdFactory;
import sytalix.data.FormsRepository;
import retrofit2.Retrofit;

import androidx.lifecycle.ViewModel;
import com.branelor.media.events.ui.EventsFragment;
import app.main.MainActivityViewModel;
import app.helpers.ToggleViewModel;
import app.events.ui.EventsViewModel;
import app.calendar.paging.CalendarApiHolder;
import dagger.android.AndroidInjector;
import events.api.EventsApi;
import javax.inject.Provider;
import dagger.internal.DaggerCollections;
import app.organization.OrganizationRepository;
import dagger.internal.DoubleCheck;

import java.util.Collections;
import java.util.Map;

/**
 * Injector for EventsFragment. Events flow from API to data source to repository to view model,
 * each stage cached.
 */
public final class EventsSubcomponentImpl implements AndroidInjector<EventsFragment> {
    public final AppComponent appComponent;

    public Provider<EventsApi> eventsPresenterProvider;

    public Provider<FormsRepository> eventsRepositoryProvider;

    public Provider<androidx.lifecycle.ViewModel> viewModelFactory;

    public final MainInjectorComponent parentComponent;

    public EventsSubcomponentImpl(AppComponent component, MainInjectorComponent parentComponent,
            ScreenModule parser) {
        this.appComponent = component;
        this.parentComponent = parentComponent;
        this.eventsPresenterProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 0));
        this.eventsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 1));
        this.viewModelFactory = DoubleCheck.provider(new SwitchingProvider<>(this, 2));
    }
    @Override
    public void inject(EventsFragment instance) {
        // view-model providers keyed by view-model class
        Map map2 = DaggerCollections.newLinkedHashMapWithExpectedSize(3);
        map2.put(MainActivityViewModel.class, this.parentComponent.viewModelFactory);
        map2.put(ToggleViewModel.class, this.appComponent.toggleViewModelProvider);
        map2.put(EventsViewModel.class, this.viewModelFactory);

        // Read-only view. The empty case cannot occur after the three puts.
        Map map = map2.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map2);
        instance.viewModelFactory = new ViewModelFactory(map);
    }

    /** Builds this screen's bindings by id (Dagger's fast-init switching provider). */
    private static final class SwitchingProvider<T> implements javax.inject.Provider<T> {
        private final EventsSubcomponentImpl component;
        private final int id;

        SwitchingProvider(EventsSubcomponentImpl component, int id) {
            this.component = component;
            this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T get() {
            EventsSubcomponentImpl c = component;
            switch (id) {
                case 0:
                    return (T) c.appComponent.retrofitProvider.get().create(EventsApi.class);
                case 1:
                    return (T) new FormsRepository(c.eventsPresenterProvider.get(), new EventsMapper());
                case 2:
                    return (T) new EventsViewModel(c.appComponent.calendarApiHolder.get(), c.appComponent.organizationRepository.get(), new EventsFactory(c.eventsRepositoryProvider.get(), new EventsMapper()), NamedIdFactory.INSTANCE);
                default:
                    throw new AssertionError(id);
            }
        }
    }
}
