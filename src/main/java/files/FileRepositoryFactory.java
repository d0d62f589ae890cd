/*
 * Builds a FileRepository over the file info API, resolving the API through its provider, for the
 * id chosen at construction.
 */
package files;

import app.documents.data.FileRepository;
import app.network.documents.FileInfoApi;

import javax.inject.Provider;

/** Case-indexed factory; case 1 is the documents host's file repository over the file info API. */
public final class FileRepositoryFactory implements dagger.internal.Factory<FileRepository> {
    private final Provider<FileInfoApi> api;

    /**
     * Only 1 is handled; other values throw AssertionError with the id when get() runs.
     */
    private final int id;

    public FileRepositoryFactory(Provider<FileInfoApi> api, int id) {
        this.api = api;
        this.id = id;
    }

    @Override
    public FileRepository get() {
        switch (id) {
            case 1:
                return new FileRepository(api.get());
            default:
                throw new AssertionError(id);
        }
    }
}
