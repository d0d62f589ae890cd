/*
 * Injects an AttachmentsBottomSheetDialog with a ViewModelFactory over a map from view-model class
 * to provider. The constructor builds this injector's two memoized view-model providers once. Each
 * inject call then builds a new map that mixes those two providers with the parent component's
 * MainActivityViewModel provider and the app component's ToggleViewModel provider.
 * StreamsSubcomponentFactory is the factory in this package that constructs it.
 */
package app.injection2;

import androidx.lifecycle.ViewModel;
import app.attachments.AttachmentsBottomSheetDialog;
import app.attachments.NewInstanceProvider;
import app.main.MainActivityViewModel;
import app.helpers.ToggleViewModel;
import app.attachments.AttachmentViewModel;
import app.attachments.AttachmentViewerViewModel;
import common.CommonSwitchingFactory;
import dagger.android.AndroidInjector;
import javax.inject.Provider;
import module.AppModule_AppModule_ViewModelFactoryFactory;
import posts.PostRepositoryFactory;
import app.attachments2.AttachmentsRepositoryFactory;
import dagger.internal.DoubleCheck;
import app.helpers.ViewModelFactory;

import java.util.Collections;
import java.util.Map;

public final class ActivitySubcomponentImpl implements AndroidInjector<AttachmentsBottomSheetDialog> {
    public final AppComponent appComponent;

    public Provider<ViewModel> attachmentViewModelProvider;

    public Provider<ViewModel> attachmentViewerViewModelProvider;

    public final MainInjectorComponent parentComponent;

    public ActivitySubcomponentImpl(AppComponent component, MainInjectorComponent parentComponent) {
        this.appComponent = component;
        this.parentComponent = parentComponent;

        // The attachments repository factory comes from the app component's attachments DAO. It is
        // paired with the shared post repository factory instance in the switching factory behind
        // AttachmentViewModel.
        AttachmentsRepositoryFactory context = AttachmentsRepositoryFactory.create(appComponent.attachmentsDao);
        PostRepositoryFactory postRepository_1 = PostRepositoryFactory.InstanceHolder.INSTANCE;
        CommonSwitchingFactory dependencyProvider = new CommonSwitchingFactory(context, postRepository_1, 1);

        // DoubleCheck keeps the first object the factory returns, so every get() on this provider
        // yields that same instance for as long as this injector lives.
        this.attachmentViewModelProvider = DoubleCheck.provider(dependencyProvider);

        NewInstanceProvider newInstance = NewInstanceProvider.Holder.instance;
        // The viewer factory is one shared instance, but this wrapper gives each injector its own
        // cached result.
        this.attachmentViewerViewModelProvider = DoubleCheck.provider(newInstance);
    }

    @Override
    public void inject(AttachmentsBottomSheetDialog instance) {
        // view-model providers keyed by view-model class
        Map map2 = AppModule_AppModule_ViewModelFactoryFactory.mapBuilder(4);
        map2.put(MainActivityViewModel.class, this.parentComponent.viewModelFactory);
        map2.put(ToggleViewModel.class, this.appComponent.toggleViewModelProvider);
        map2.put(AttachmentViewModel.class, this.attachmentViewModelProvider);
        map2.put(AttachmentViewerViewModel.class, this.attachmentViewerViewModelProvider);

        // The unmodifiable view stops ViewModelFactory from changing the entries; an empty map
        // falls back to the shared empty map.
        Map map = map2.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map2);
        // Each call overwrites the dialog's field with a factory over a fresh map, so injecting
        // twice replaces the earlier factory.
        instance.viewModelFactory = new ViewModelFactory(map);
    }
}
