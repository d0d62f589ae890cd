package app.injection2;

import androidx.lifecycle.ViewModel;
import app.attachments.AttachmentViewModel;
import app.attachments.AttachmentViewerViewModel;
import app.attachments.NewInstanceProvider;
import app.helpers.BaseViewModelFragment;
import app.helpers.ToggleViewModel;
import com.branelor.attachments.AttachmentViewerFragment;
import dagger.android.AndroidInjector;
import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import java.util.Collections;
import java.util.Map;
import app.main.MainActivityViewModel;
import dagger.internal.DaggerCollections;
import app.helpers.ViewModelFactory;

/**
 * Injects AttachmentViewerFragment with factories for the attachment and attachment viewer view
 * models.
 */
public final class AttachmentViewerFragmentMembersInjector implements AndroidInjector {
  public final AppComponent appComponent;

  public final MainInjectorComponent parentComponent;

  public Provider<ViewModel> firstViewModelProvider;

  public Provider<ViewModel> secondViewModelProvider;

  public AttachmentViewerFragmentMembersInjector(
      AppComponent appComponent, MainInjectorComponent parentComponent) {
    this.appComponent = appComponent;
    this.parentComponent = parentComponent;
    firstViewModelProvider = DoubleCheck.provider(new AttachmentsScreenFactory(appComponent, 0));
    secondViewModelProvider = DoubleCheck.provider(new AttachmentsScreenFactory(appComponent, 1));
  }

  @Override
  public final void inject(Object instance) {
    BaseViewModelFragment fragment = (AttachmentViewerFragment) instance;
    // Sized for the four entries put below.
    Map map = DaggerCollections.newLinkedHashMapWithExpectedSize(4);
    map.put(MainActivityViewModel.class, parentComponent.viewModelFactory);
    map.put(ToggleViewModel.class, appComponent.toggleViewModelProvider);
    map.put(AttachmentViewModel.class, firstViewModelProvider);
    map.put(AttachmentViewerViewModel.class, secondViewModelProvider);
    // The map always has four entries, so the unmodifiable wrapper is used.
    Map viewModelProviders =
        map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
    fragment.viewModelFactory = new ViewModelFactory(viewModelProviders);
  }
}
