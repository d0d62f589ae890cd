package app.injection2;

import androidx.lifecycle.ViewModel;

import com.branelor.materials.documents.ui.DocumentDetailsFragment;

import dagger.android.AndroidInjector;

import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import dagger.internal.DaggerCollections;

import java.util.Collections;
import java.util.Map;

/**
 * Injector for DocumentDetailsFragment. It builds three document view model providers over the app
 * and main activity bindings.
 */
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
        this.documentsViewModelProvider = DoubleCheck.provider(new DocumentsScreenFactory(appComponent, 0));
        this.documentFilterViewModelProvider = DoubleCheck.provider(new DocumentsScreenFactory(appComponent, 1));
        this.documentViewerViewModelProvider = DoubleCheck.provider(new DocumentsScreenFactory(appComponent, 2));
    }

    @Override
    public final void inject(Object instance) {
        injectDocumentDetailsFragment((DocumentDetailsFragment) instance);
    }

    private DocumentDetailsFragment injectDocumentDetailsFragment(DocumentDetailsFragment instance) {
        // Expected size 5 matches the five view model entries put below.
        Map map = DaggerCollections.newLinkedHashMapWithExpectedSize(5);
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
