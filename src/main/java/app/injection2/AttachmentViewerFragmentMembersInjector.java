/*
 * Supplies an AttachmentViewerFragment with a ViewModelFactory backed by four class-to-provider
 * entries. Two are read from the parent and app components; the other two are created in the
 * constructor and wrapped in DoubleCheck, so each yields a single cached instance for this
 * injector.
 */
package app.injection2;

import androidx.lifecycle.ViewModel;
import posts.PostRepositoryFactory;
import app.attachments.AttachmentViewModel;
import app.attachments.AttachmentViewerViewModel;
import app.attachments.NewInstanceProvider;
import app.attachments2.AttachmentsRepositoryFactory;
import common.CommonSwitchingFactory;
import app.helpers.BaseViewModelFragment;
import app.helpers.ToggleViewModel;
import com.branelor.attachments.AttachmentViewerFragment;
import dagger.android.AndroidInjector;
import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import java.util.Collections;
import java.util.Map;
import app.main.MainActivityViewModel;
import util.CollectionUtils;
import app.helpers.ViewModelFactory;

public final class AttachmentViewerFragmentMembersInjector implements AndroidInjector {
  public final AppComponent appComponent;

  public final MainInjectorComponent parentComponent;

  public Provider<ViewModel> firstViewModelProvider;

  public Provider<ViewModel> secondViewModelProvider;

  public AttachmentViewerFragmentMembersInjector(
      AppComponent appComponent, MainInjectorComponent parentComponent) {
    this.appComponent = appComponent;
    this.parentComponent = parentComponent;
    // The attachments repository factory is built here from the app's attachmentsDao and handed,
    // with the post repository factory instance, to CommonSwitchingFactory; caching applies to the
    // value CommonSwitchingFactory returns.
    firstViewModelProvider =
        DoubleCheck.provider(
            new CommonSwitchingFactory(
                AttachmentsRepositoryFactory.create(appComponent.attachmentsDao),
                PostRepositoryFactory.InstanceHolder.INSTANCE,
                1));
    // This provider comes from a static holder and takes no inputs from either component.
    secondViewModelProvider =
        DoubleCheck.provider(NewInstanceProvider.Holder.instance);
  }

  @Override
  public final void inject(Object instance) {
    BaseViewModelFragment fragment = (AttachmentViewerFragment) instance;
    // The size hint matches the four entries put below; each key is the ViewModel class its
    // provider serves.
    Map map = CollectionUtils.newMapWithExpectedSize(4);
    map.put(MainActivityViewModel.class, parentComponent.viewModelFactory);
    map.put(ToggleViewModel.class, appComponent.toggleViewModelProvider);
    map.put(AttachmentViewModel.class, firstViewModelProvider);
    map.put(AttachmentViewerViewModel.class, secondViewModelProvider);
    Map viewModelProviders =
        map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
    fragment.viewModelFactory = new ViewModelFactory(viewModelProviders);
  }
}
