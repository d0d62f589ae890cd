/*
 * Injects the dialog fragment that removes a message flag. It builds three message thread view
 * models (thread, members and paged) with MessagesThreadScreenFactory indexes 0, 1 and 2. Each is
 * DoubleCheck-wrapped, so it is built at most once per subcomponent, on first request. inject()
 * hands the fragment a ViewModelFactory with those three providers plus the activity and app view
 * model providers, five entries in all.
 */
package app.injection2;

import dagger.android.AndroidInjector;
import java.util.Collections;
import java.util.Map;
import app.main.MainActivityViewModel;
import app.helpers.ViewModelFactory;
import app.rooms.messages.MessagesPagedViewModel;
import app.rooms.messages.MessagesThreadMembersViewModel;
import app.rooms.messages.MessagesThreadViewModel;
import app.rooms.messages.RemoveMessageFlagBottomSheetDialogFragment;
import app.helpers.BaseBottomSheetFragment;
import app.helpers.ToggleViewModel;
import app.calendar.paging.ProviderFactory;
import app.di.repositories.RepositorySwitchingProvider;
import dagger.internal.DoubleCheck;
import dagger.internal.DaggerCollections;
import javax.inject.Provider;

public final class SubmitAssignmentSubcomponent implements AndroidInjector {
    public final AppComponent singletonComponent;

    public final MainInjectorComponent activityComponent;

    public Provider<androidx.lifecycle.ViewModel> viewModelProvider;

    public Provider<androidx.lifecycle.ViewModel> messagesThreadMembersViewModelProvider;

    public Provider<androidx.lifecycle.ViewModel> messagesPagedViewModelProvider;

    public SubmitAssignmentSubcomponent(
            AppComponent singletonComponent, MainInjectorComponent activityComponent) {
        this.singletonComponent = singletonComponent;
        this.activityComponent = activityComponent;
        initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
        // Each factory reads only the app component, so these three lines can run in any order.
        this.viewModelProvider = DoubleCheck.provider(new MessagesThreadScreenFactory(singletonComponent, 0));
        this.messagesThreadMembersViewModelProvider = DoubleCheck.provider(new MessagesThreadScreenFactory(singletonComponent, 1));
        this.messagesPagedViewModelProvider = DoubleCheck.provider(new MessagesThreadScreenFactory(singletonComponent, 2));
    }

    @Override
    public void inject(Object seedInstance) {
        // The seed is cast to the concrete dialog type first, so a wrong seed fails with
        // ClassCastException before anything is assigned.
        BaseBottomSheetFragment fragment = (RemoveMessageFlagBottomSheetDialogFragment) seedInstance;
        // Expected size 5 matches the five puts; the map is never empty, so it always becomes the
        // unmodifiable view.
        Map map = DaggerCollections.newLinkedHashMapWithExpectedSize(5);
        map.put(MainActivityViewModel.class, activityComponent.viewModelFactory);
        map.put(ToggleViewModel.class, singletonComponent.toggleViewModel);
        map.put(MessagesThreadViewModel.class, viewModelProvider);
        map.put(MessagesThreadMembersViewModel.class, messagesThreadMembersViewModelProvider);
        map.put(MessagesPagedViewModel.class, messagesPagedViewModelProvider);
        Map map1 = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
        fragment.viewModelFactory = new ViewModelFactory(map1);
    }
}
