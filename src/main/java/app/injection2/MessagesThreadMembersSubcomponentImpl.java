package app.injection2;

import androidx.lifecycle.ViewModel;
import com.branelor.rooms.message_thread.ui.MessagesThreadMembersFragment;
import app.main.MainActivityViewModel;
import app.helpers.ToggleViewModel;
import app.rooms.messages.MessagesThreadViewModel;
import app.rooms.messages.MessagesThreadMembersViewModel;
import app.rooms.messages.MessagesPagedViewModel;
import dagger.android.AndroidInjector;
import app.chat.thread.MessagesThreadRepository;
import app.di.repositories.RepositorySwitchingProvider;
import app.wards.WardViewModel;
import javax.inject.Provider;
import dagger.internal.DaggerCollections;
import app.helpers.ViewModelFactory;
import dagger.internal.DoubleCheck;

import java.util.Collections;
import java.util.Map;

/**
 * Injector for MessagesThreadMembersFragment. It registers three thread-related view models plus
 * the two shared ones.
 */
public final class MessagesThreadMembersSubcomponentImpl implements AndroidInjector<MessagesThreadMembersFragment> {
    public final AppComponent appComponent;

    public Provider<androidx.lifecycle.ViewModel> viewModelFactory;

    public Provider<androidx.lifecycle.ViewModel> membersPresenterProvider;

    public Provider<androidx.lifecycle.ViewModel> membersRepositoryProvider;

    public final MainInjectorComponent parentComponent;

    public MessagesThreadMembersSubcomponentImpl(AppComponent component, MainInjectorComponent parentComponent) {
        this.appComponent = component;
        this.parentComponent = parentComponent;
        this.viewModelFactory = DoubleCheck.provider(new MessagesThreadScreenFactory(appComponent, 0));
        this.membersPresenterProvider = DoubleCheck.provider(new MessagesThreadScreenFactory(appComponent, 1));
        this.membersRepositoryProvider = DoubleCheck.provider(new MessagesThreadScreenFactory(appComponent, 2));
    }

    @Override
    public void inject(MessagesThreadMembersFragment instance) {
        // view-model providers keyed by view-model class
        Map map2 = DaggerCollections.newLinkedHashMapWithExpectedSize(5);
        map2.put(MainActivityViewModel.class, this.parentComponent.viewModelFactory);
        map2.put(ToggleViewModel.class, this.appComponent.toggleViewModelProvider);
        map2.put(MessagesThreadViewModel.class, this.viewModelFactory);
        map2.put(MessagesThreadMembersViewModel.class, this.membersPresenterProvider);
        // MessagesPagedViewModel is served by the field named membersRepositoryProvider.
        map2.put(MessagesPagedViewModel.class, this.membersRepositoryProvider);

        // Read-only view. After five puts it is never empty.
        Map map = map2.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map2);
        instance.viewModelFactory = new ViewModelFactory(map);
    }
}
