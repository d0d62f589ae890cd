/*
 * Wires a DocumentsFragment with a ViewModelFactory covering the main activity, toggle, documents
 * list, documents and document details ViewModels. The last three providers are built in the
 * constructor, each wrapped in DoubleCheck, so the first get() creates the value and later calls
 * on this injector reuse it. The first two are read from the parent and app components on each
 * inject rather than built here.
 */
package app.injection2;

import androidx.lifecycle.ViewModel;
import app.helpers.BaseViewModelFragment;
import app.helpers.ToggleViewModel;
import com.branelor.materials.documents.ui.DocumentsFragment;
import dagger.android.AndroidInjector;
import detailsmapping.DocumentDetailsMapper;
import documentdetails.DocumentDetailsProviderFactory;
import app.documents.ui2.DocumentDetailsViewModel;
import app.documents.ui2.DocumentsListViewModel;
import app.documents.ui2.DocumentsViewModel;
import documents.DocumentsViewModelFactory;
import documentsdata.DocumentsRepositoryProvider;
import documentslist.DocumentsListViewModelProvider;
import documentsmapping.DocumentsMapper;
import folders.FolderMapper;
import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import java.util.Collections;
import java.util.Map;
import app.main.MainActivityViewModel;
import util.CollectionUtils;
import app.helpers.ViewModelFactory;

public final class DocumentsFragmentMembersInjector implements AndroidInjector {
  public final AppComponent appComponent;

  public final MainInjectorComponent parentComponent;

  public Provider<ViewModel> firstViewModelProvider;

  public Provider<ViewModel> secondViewModelProvider;

  public Provider<ViewModel> thirdViewModelProvider;

  public DocumentsFragmentMembersInjector(
      AppComponent appComponent, MainInjectorComponent parentComponent) {
    this.appComponent = appComponent;
    this.parentComponent = parentComponent;
    // The repository provider handed to the list ViewModel provider is not wrapped on its own; it
    // takes the documents and file-info APIs plus shared document and folder mapper instances.
    firstViewModelProvider =
        DoubleCheck.provider(
            new DocumentsListViewModelProvider(
                new DocumentsRepositoryProvider(
                    appComponent.documentsApi,
                    appComponent.fileInfoApi,
                    DocumentsMapper.InstanceHolder.INSTANCE,
                    FolderMapper.InstanceHolder.INSTANCE,
                    0),
                appComponent.classesRepository,
                appComponent.organizationRepository));
    secondViewModelProvider =
        DoubleCheck.provider(DocumentsViewModelFactory.InstanceHolder.INSTANCE);
    // The details ViewModel draws on the app component's retrofitProviderFactory, a shared
    // DocumentDetailsMapper instance and userPreferences.
    thirdViewModelProvider =
        DoubleCheck.provider(
            new DocumentDetailsProviderFactory(
                appComponent.retrofitProviderFactory,
                DocumentDetailsMapper.InstanceHolder.INSTANCE,
                appComponent.userPreferences,
                2));
  }

  @Override
  public final void inject(Object instance) {
    BaseViewModelFragment fragment = (DocumentsFragment) instance;
    // Keys are ViewModel classes, each mapped to the provider that builds it; five entries,
    // matching the size hint.
    Map map = CollectionUtils.newMapWithExpectedSize(5);
    map.put(MainActivityViewModel.class, parentComponent.viewModelFactory);
    map.put(ToggleViewModel.class, appComponent.toggleViewModelProvider);
    map.put(DocumentsListViewModel.class, firstViewModelProvider);
    map.put(DocumentsViewModel.class, secondViewModelProvider);
    map.put(DocumentDetailsViewModel.class, thirdViewModelProvider);
    // The unmodifiable view keeps anything holding the factory's map from changing the
    // registrations after injection.
    Map viewModelProviders =
        map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
    fragment.viewModelFactory = new ViewModelFactory(viewModelProviders);
  }
}
