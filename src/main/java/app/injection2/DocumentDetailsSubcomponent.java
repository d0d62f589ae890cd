/*
 * Injects DocumentDetailsFragment with a view model factory covering five view models: the main
 * activity and toggle models from the parent components, plus the documents list, filter and
 * viewer models built in initialize. The constructor runs initialize, so each new subcomponent
 * holds its own DoubleCheck providers for those three models, memoized only within that
 * subcomponent. The app-level toggle provider and the main component's provider stay shared across
 * subcomponents.
 */
package app.injection2;

import androidx.lifecycle.ViewModel;

import com.branelor.materials.documents.ui.DocumentDetailsFragment;

import dagger.android.AndroidInjector;

import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import modules.AppModule;

import java.util.Collections;
import java.util.Map;

public final class DocumentDetailsSubcomponent implements AndroidInjector {
    public final AppComponent appComponent;

    public final MainInjectorComponent mainComponent;

    public Provider<ViewModel> documentsViewModelProvider;

    public Provider<ViewModel> documentFilterViewModelProvider;

    public Provider<ViewModel> documentViewerViewModelProvider;

    public DocumentDetailsSubcomponent(AppComponent appComponent, MainInjectorComponent mainComponent) {
        this.appComponent = appComponent;
        this.mainComponent = mainComponent;

        initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
        documentsmapping.DocumentsMapper documentMapperFactory = documentsmapping.DocumentsMapper.InstanceHolder.INSTANCE;
        folders.FolderMapper documentParserFactory = folders.FolderMapper.InstanceHolder.INSTANCE;
        // Documents repository over the media documents API and the file info API, with the two
        // singleton mappers; it is not memoized, and the list view model's provider builds from
        // it.
        documentsdata.DocumentsRepositoryProvider documentsRepositoryFactory =
                new documentsdata.DocumentsRepositoryProvider(appComponent.documentsApiProvider, appComponent.fileInfoApiProvider, documentMapperFactory, documentParserFactory, 0);
        this.documentsViewModelProvider =
                DoubleCheck.provider(
                        new documentslist.DocumentsListViewModelProvider(documentsRepositoryFactory, appComponent.sessionManagerProvider, appComponent.schoolsRepositoryProvider));
        this.documentFilterViewModelProvider = DoubleCheck.provider(documents.DocumentsViewModelFactory.InstanceHolder.INSTANCE);
        detailsmapping.DocumentDetailsMapper viewerHelperFactory = detailsmapping.DocumentDetailsMapper.InstanceHolder.INSTANCE;
        // The viewer model loads through the app's document loader and runs on the app dispatcher
        // (timeSourceProvider).
        this.documentViewerViewModelProvider =
                DoubleCheck.provider(new documentdetails.DocumentDetailsProviderFactory(appComponent.loaderFactory, viewerHelperFactory, appComponent.timeSourceProvider, 2));
    }

    @Override
    public final void inject(Object instance) {
        // Casting throws ClassCastException for anything other than DocumentDetailsFragment.
        injectDocumentDetailsFragment((DocumentDetailsFragment) instance);
    }

    private DocumentDetailsFragment injectDocumentDetailsFragment(DocumentDetailsFragment instance) {
        // Builds a fresh map on each inject call and hands it to a new ViewModelFactory set on the
        // fragment; it has five entries, so it is always the unmodifiable wrapper.
        Map map = AppModule.newMapWithExpectedSize(5);
        map.put(app.main.MainActivityViewModel.class, mainComponent.mainActivityViewModelProvider1);
        map.put(app.helpers.ToggleViewModel.class, appComponent.toggleViewModelProvider);
        map.put(app.documents.ui2.DocumentsListViewModel.class, documentsViewModelProvider);
        map.put(app.documents.ui2.DocumentsViewModel.class, documentFilterViewModelProvider);
        map.put(app.documents.ui2.DocumentDetailsViewModel.class, documentViewerViewModelProvider);
        Map viewModels = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
        instance.viewModelFactory = new app.helpers.ViewModelFactory(viewModels);
        return instance;
    }
}
