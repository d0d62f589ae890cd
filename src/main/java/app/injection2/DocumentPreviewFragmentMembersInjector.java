/*
 * Gives a DocumentPreviewFragment a ViewModelFactory over five ViewModel classes. The constructor
 * builds three cached providers for the documents list, documents and document details ViewModels
 * from app-wide APIs, repositories and shared mapper instances; inject adds them beside the
 * parent's MainActivityViewModel provider and the app's ToggleViewModel provider. Providers built
 * here live as long as this injector, so a fresh injector means fresh caches.
 */
package app.injection2;

import androidx.lifecycle.ViewModel;
import app.helpers.BaseViewModelFragment;
import app.helpers.ToggleViewModel;
import com.branelor.materials.documents.ui.DocumentPreviewFragment;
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

public final class DocumentPreviewFragmentMembersInjector implements AndroidInjector {
  public final AppComponent appComponent;

  public final MainInjectorComponent parentComponent;

  public Provider<ViewModel> firstViewModelProvider;

  public Provider<ViewModel> secondViewModelProvider;

  public Provider<ViewModel> thirdViewModelProvider;

  public DocumentPreviewFragmentMembersInjector(
      AppComponent appComponent, MainInjectorComponent parentComponent) {
    this.appComponent = appComponent;
    this.parentComponent = parentComponent;
    // The DocumentsRepositoryProvider is created inline and not cached itself; only the
    // DocumentsListViewModelProvider wrapping it goes through DoubleCheck, so the list ViewModel
    // is built once per injector.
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
    // Takes no component inputs; the shared factory instance is wrapped so its result is cached
    // here.
    secondViewModelProvider =
        DoubleCheck.provider(DocumentsViewModelFactory.InstanceHolder.INSTANCE);
    // Draws on the app component's retrofitProviderFactory and userPreferences rather than on
    // providers made in this class.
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
    BaseViewModelFragment fragment = (DocumentPreviewFragment) instance;
    // Five entries, matching the size hint; the map reaches the factory only through a read-only
    // view.
    Map map = CollectionUtils.newMapWithExpectedSize(5);
    map.put(MainActivityViewModel.class, parentComponent.viewModelFactory);
    map.put(ToggleViewModel.class, appComponent.toggleViewModelProvider);
    map.put(DocumentsListViewModel.class, firstViewModelProvider);
    map.put(DocumentsViewModel.class, secondViewModelProvider);
    map.put(DocumentDetailsViewModel.class, thirdViewModelProvider);
    Map viewModelProviders =
        map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
    fragment.viewModelFactory = new ViewModelFactory(viewModelProviders);
  }
}
