package app.injection2;

import androidx.lifecycle.ViewModel;
import app.helpers.BaseViewModelFragment;
import app.helpers.ToggleViewModel;
import com.branelor.materials.documents.ui.DocumentPreviewFragment;
import dagger.android.AndroidInjector;
import app.documents.ui2.DocumentDetailsViewModel;
import app.documents.ui2.DocumentsListViewModel;
import app.documents.ui2.DocumentsViewModel;
import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import java.util.Collections;
import java.util.Map;
import app.main.MainActivityViewModel;
import dagger.internal.DaggerCollections;
import app.helpers.ViewModelFactory;

/**
 * Injects DocumentPreviewFragment with a factory covering the documents list, documents and
 * document details view models.
 */
public final class DocumentPreviewFragmentMembersInjector implements AndroidInjector {
  public final AppComponent appComponent;

  public final MainInjectorComponent parentComponent;

  /**
   * Each provider is DoubleCheck-wrapped, so within one injector every lookup of a view-model
   * class returns the same instance.
   */
  public Provider<ViewModel> firstViewModelProvider;

  public Provider<ViewModel> secondViewModelProvider;

  public Provider<ViewModel> thirdViewModelProvider;

  public DocumentPreviewFragmentMembersInjector(
      AppComponent appComponent, MainInjectorComponent parentComponent) {
    this.appComponent = appComponent;
    this.parentComponent = parentComponent;
    firstViewModelProvider = DoubleCheck.provider(new DocumentsScreenFactory(appComponent, 0));
    secondViewModelProvider = DoubleCheck.provider(new DocumentsScreenFactory(appComponent, 1));
    thirdViewModelProvider = DoubleCheck.provider(new DocumentsScreenFactory(appComponent, 2));
  }

  @Override
  public final void inject(Object instance) {
    BaseViewModelFragment fragment = (DocumentPreviewFragment) instance;
    // Sized for the five entries put below; keep the count in step with the keys.
    Map map = DaggerCollections.newLinkedHashMapWithExpectedSize(5);
    // MainActivityViewModel comes from the parent so the fragment shares the activity-level
    // provider rather than making its own.
    map.put(MainActivityViewModel.class, parentComponent.viewModelFactory);
    map.put(ToggleViewModel.class, appComponent.toggleViewModelProvider);
    map.put(DocumentsListViewModel.class, firstViewModelProvider);
    map.put(DocumentsViewModel.class, secondViewModelProvider);
    map.put(DocumentDetailsViewModel.class, thirdViewModelProvider);
    // The map always has five entries, so the unmodifiable wrapper is used and the factory cannot
    // change the bindings.
    Map viewModelProviders =
        map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
    fragment.viewModelFactory = new ViewModelFactory(viewModelProviders);
  }
}
