/*
 * Switch-based Dagger factory: the id fixed at construction chooses what get() builds, and each
 * call pulls fresh values from the three providers.
 */
package documentdetails;

import app.documents.domain.GetFileInfoUseCase;
import app.documents.ui.DocumentsMapper;
import app.documents.ui2.DocumentDetailsViewModel;
import kotlinx.coroutines.CoroutineDispatcher;

import javax.inject.Provider;

/**
 * Case-indexed factory; case 2 is the document details' view model (the file details loader, the
 * mapper and the dispatcher of the load).
 */
public final class DocumentDetailsProviderFactory implements dagger.internal.Factory {
    private final Provider<GetFileInfoUseCase> getFileInfo;

    private final Provider<DocumentsMapper> mapper;

    private final Provider<CoroutineDispatcher> dispatcher;

    /**
     * Selects the case in get(); only 2 is handled here.
     */
    private final int id;

    public DocumentDetailsProviderFactory(Provider<GetFileInfoUseCase> getFileInfo, Provider<DocumentsMapper> mapper,
            Provider<CoroutineDispatcher> dispatcher, int id) {
        this.getFileInfo = getFileInfo;
        this.mapper = mapper;
        this.dispatcher = dispatcher;
        this.id = id;
    }

    @Override
    public DocumentDetailsViewModel get() {
        switch (id) {
            case 2:
                // Each call builds a new view model; the providers decide whether the use case,
                // mapper and dispatcher are shared.
                return new DocumentDetailsViewModel(getFileInfo.get(), mapper.get(), dispatcher.get());
            default:
                // Any other id fails at once, with the id as the error's message.
                throw new AssertionError(id);
        }
    }
}
