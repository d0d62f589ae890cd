package app.injection2;

import androidx.lifecycle.ViewModel;

import app.documents.data.DocumentsRepository;
import app.documents.domain.GetFileInfoUseCase;
import app.documents.ui.DocumentsMapper;
import app.documents.ui2.DocumentDetailsViewModel;
import app.documents.ui2.DocumentsListViewModel;
import app.documents.ui2.DocumentsViewModel;

/**
 * Builds the documents screens' view models (the school's document list, the shared documents
 * state, a document's details) from the app component's bindings; kind picks which one get()
 * returns. The documents, preview and details injectors share this one factory.
 */
public final class DocumentsScreenFactory implements dagger.internal.Factory<ViewModel> {
    public final AppComponent appComponent;

    public final int kind;

    public DocumentsScreenFactory(AppComponent appComponent, int kind) {
        this.appComponent = appComponent;
        this.kind = kind;
    }

    @Override
    public ViewModel get() {
        AppComponent c = appComponent;
        switch (kind) {
            case 0:
                return new DocumentsListViewModel(new DocumentsRepository(c.documentsApiProvider.get()), c.sessionManagerProvider.get(),
                        c.schoolsRepositoryProvider.get(), DocumentsMapper.INSTANCE);
            case 1:
                return new DocumentsViewModel();
            default:
                return new DocumentDetailsViewModel(new GetFileInfoUseCase(c.fileInfoApiProvider.get()), DocumentsMapper.INSTANCE, c.timeSourceProvider.get());
        }
    }
}
