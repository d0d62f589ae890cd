package app.injection2;

import dagger.android.AndroidInjector;
import java.util.Collections;
import java.util.Map;
import app.main.MainActivityViewModel;
import app.helpers.ViewModelFactory;
import app.rooms.messages.MessagesPagedViewModel;
import app.rooms.messages.MessagesThreadMembersViewModel;
import app.rooms.messages.MessagesThreadViewModel;
import app.rooms.messages.MessagesThreadViewModelFactory;
import app.rooms.messages.RemoveMessageFlagBottomSheetDialogFragment;
import app.helpers.BaseBottomSheetFragment;
import app.helpers.ToggleViewModel;
import app.attachments2.ProviderDelegate;
import m4.ProviderWrapper;
import app.calendar.paging.ProviderFactory;
import app.di.repositories.RepositorySwitchingProvider;
import dagger.internal.DoubleCheck;
import dagger.internal.DaggerCollections;
import javax.inject.Provider;

/**
 * Serves the message-flag bottom sheet, which gets three message view models on top of the shared
 * main and toggle ones. All three are scoped to this instance.
 */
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
        // The thread view model pulls in application, ward, thread, classes, attachment and
        // flag-manager dependencies, all from the app component. Only the DoubleCheck scope is
        // local.
        this.viewModelProvider = DoubleCheck.provider(MessagesThreadViewModelFactory.create(singletonComponent.application, singletonComponent.wardViewModel, singletonComponent.messagesThreadRepository, singletonComponent.classesRepository, ProviderDelegate.create(singletonComponent.attachments), new ProviderWrapper(singletonComponent.messagesThreadRepository), singletonComponent.messagesFlagManager));
        this.messagesThreadMembersViewModelProvider = DoubleCheck.provider(new app.badges.SwitchingProvider(singletonComponent.wardViewModel, singletonComponent.messagesThreadRepository, app.rooms.messages.SingletonFactory.InstanceHolder.INSTANCE, 2));
        // The paged view model wraps the thread repository through case 5 of
        // RepositorySwitchingProvider.
        this.messagesPagedViewModelProvider = DoubleCheck.provider(new ProviderFactory(new RepositorySwitchingProvider(singletonComponent.messagesThreadRepository, app.rooms.messages.SingletonFactory.InstanceHolder.INSTANCE, 5), 1));
    }

    /**
     * The fragment is handled as a BaseBottomSheetFragment, not a view model fragment, but it gets
     * the same kind of factory.
     */
    @Override
    public void inject(Object seedInstance) {
        BaseBottomSheetFragment fragment = (RemoveMessageFlagBottomSheetDialogFragment) seedInstance;
        // The expected size 5 matches the five puts below. Keep the two in step when adding
        // models.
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
