/*
 * Dagger factory of the documents list's view model: each get() asks the three providers for their
 * repositories and builds a new view model.
 */
package documentslist;

import app.classes.remote.ClassesRepository;
import app.documents.data.DocumentsRepository;
import app.documents.ui.DocumentsMapper;
import app.documents.ui2.DocumentsListViewModel;
import app.organization.OrganizationRepository;

import javax.inject.Provider;

/** Builds the documents list's view model (the selected school's or class's folders). */
public final class DocumentsListViewModelProvider implements dagger.internal.Factory {
    /**
     * Held as providers, so nothing is fetched until get() runs.
     */
    private final Provider<DocumentsRepository> documentsRepository;

    private final Provider<ClassesRepository> classesRepository;

    private final Provider<OrganizationRepository> organizationRepository;

    public DocumentsListViewModelProvider(Provider<DocumentsRepository> documentsRepository, Provider<ClassesRepository> classesRepository,
            Provider<OrganizationRepository> organizationRepository) {
        this.documentsRepository = documentsRepository;
        this.classesRepository = classesRepository;
        this.organizationRepository = organizationRepository;
    }

    @Override
    public DocumentsListViewModel get() {
        // The mapper singleton is passed directly rather than through a provider, so this binding
        // has no mapper dependency to replace.
        return new DocumentsListViewModel(documentsRepository.get(), classesRepository.get(), organizationRepository.get(), DocumentsMapper.INSTANCE);
    }
}
