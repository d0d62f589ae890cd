/*
 * Dagger factory whose get, for id 1, makes a new GetFileInfoUseCase from the repository and
 * parser providers.
 */
package loaders;

import app.documents.data.FileRepository;
import app.documents.domain.DocumentParser;
import app.documents.domain.GetFileInfoUseCase;

import javax.inject.Provider;

/**
 * Case-indexed factory; case 1 is the use case that loads a document's file details. Unscoped: the
 * document viewer gets a new one for each view model.
 */
public final class LoaderFactory implements dagger.internal.Factory<GetFileInfoUseCase> {
    private final Provider<FileRepository> repository;

    private final Provider<DocumentParser> parser;

    private final int id;

    public LoaderFactory(Provider<FileRepository> repository, Provider<DocumentParser> parser, int id) {
        this.repository = repository;
        this.parser = parser;
        this.id = id;
    }

    @Override
    public GetFileInfoUseCase get() {
        switch (id) {
            case 1:
                // Both providers are asked on every call, so whether they repeat instances is up
                // to them.
                return new GetFileInfoUseCase(repository.get(), parser.get());
            default:
                // Other ids, 0 included, throw an AssertionError carrying the id.
                throw new AssertionError(id);
        }
    }
}
