package app.injection2;

import androidx.lifecycle.ViewModel;
import app.attachments.AttachmentsBottomSheetDialog;
import app.attachments.NewInstanceProvider;
import app.main.MainActivityViewModel;
import app.helpers.ToggleViewModel;
import app.attachments.AttachmentViewModel;
import app.attachments.AttachmentViewerViewModel;
import dagger.android.AndroidInjector;
import javax.inject.Provider;
import dagger.internal.DaggerCollections;
import dagger.internal.DoubleCheck;
import app.helpers.ViewModelFactory;

import java.util.Collections;
import java.util.Map;

/**
 * Injector for AttachmentsBottomSheetDialog. It owns two cached view-model providers and borrows
 * the rest from its parents.
 */
public final class ActivitySubcomponentImpl implements AndroidInjector<AttachmentsBottomSheetDialog> {
    public final AppComponent appComponent;

    public Provider<androidx.lifecycle.ViewModel> attachmentViewModelProvider;

    public Provider<androidx.lifecycle.ViewModel> attachmentViewerViewModelProvider;

    public final MainInjectorComponent parentComponent;

    public ActivitySubcomponentImpl(AppComponent component, MainInjectorComponent parentComponent) {
        this.appComponent = component;
        this.parentComponent = parentComponent;
        this.attachmentViewModelProvider = DoubleCheck.provider(new AttachmentsScreenFactory(component, 0));
        this.attachmentViewerViewModelProvider = DoubleCheck.provider(new AttachmentsScreenFactory(component, 1));
    }

    @Override
    public void inject(AttachmentsBottomSheetDialog instance) {
        // view-model providers keyed by view-model class
        Map map2 = DaggerCollections.newLinkedHashMapWithExpectedSize(4);
        map2.put(MainActivityViewModel.class, this.parentComponent.viewModelFactory);
        map2.put(ToggleViewModel.class, this.appComponent.toggleViewModelProvider);
        map2.put(AttachmentViewModel.class, this.attachmentViewModelProvider);
        map2.put(AttachmentViewerViewModel.class, this.attachmentViewerViewModelProvider);

        // Read-only view handed to ViewModelFactory. It is empty only if nothing was put.
        Map map = map2.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map2);
        instance.viewModelFactory = new ViewModelFactory(map);
    }
}
