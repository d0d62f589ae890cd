/*
 * Builds the v1 forms screen's view model from a FormsRepository and the organization repository,
 * both resolved through providers, using an int id set at construction.
 */
package formsproviders;

import app.forms.ui.FormsViewModel;
import app.organization.OrganizationRepository;
import formdata.FormsRepository;

import javax.inject.Provider;

/** Case-indexed factory; case 1 is the older (v1) forms screen's view model. */
public final class FormsViewModelProvider implements dagger.internal.Factory {
    private final Provider<FormsRepository> repository;

    private final Provider<OrganizationRepository> organizationRepository;

    /**
     * Only 1 is handled; any other id throws AssertionError with the id.
     */
    private final int id;

    public FormsViewModelProvider(Provider<FormsRepository> repository, Provider<OrganizationRepository> organizationRepository, int id) {
        this.repository = repository;
        this.organizationRepository = organizationRepository;
        this.id = id;
    }

    @Override
    public Object get() {
        switch (id) {
            case 1:
                // Each call asks both providers and returns a new view model.
                return new FormsViewModel(repository.get(), organizationRepository.get());
            default:
                throw new AssertionError(id);
        }
    }
}
