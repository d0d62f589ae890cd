package documentsdata;

import app.documents.data.DocumentsRepository;
import app.network.documents.DocumentsApi;

import javax.inject.Provider;

/**
 * Case-indexed factory; case 0 is the documents repository (the top level, a folder's content and
 * a search, over the documents API). The binding also declares the file info API and the two
 * mappers; the repository reads the documents API alone.
 */
public final class DocumentsRepositoryProvider implements dagger.internal.Factory<DocumentsRepository> {
    private final Provider<DocumentsApi> documentsApi;

    private final Provider fileInfoApi;

    private final Provider documentsMapper;

    private final Provider folderMapper;

    private final int id;

    public DocumentsRepositoryProvider(Provider<DocumentsApi> documentsApi, Provider fileInfoApi, Provider documentsMapper, Provider folderMapper, int id) {
        this.documentsApi = documentsApi;
        this.fileInfoApi = fileInfoApi;
        this.documentsMapper = documentsMapper;
        this.folderMapper = folderMapper;
        this.id = id;
    }

    @Override
    public DocumentsRepository get() {
        switch (id) {
            case 0:
                return new DocumentsRepository(documentsApi.get());
            default:
                throw new AssertionError(id);
        }
    }
}
