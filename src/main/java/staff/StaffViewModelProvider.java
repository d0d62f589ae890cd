/*
 * Creates a new staff view model on each get, taking the organization repository and staff data
 * factory from their providers at that moment and passing the shared NamedIdFactory instance.
 */
package staff;

import app.model.NamedIdFactory;
import app.organization.OrganizationRepository;
import app.staff.presentation.StaffViewModel;

import javax.inject.Provider;

/** Builds the staff screen's view model (the selected school's directory and its filters). */
public final class StaffViewModelProvider implements dagger.internal.Factory {
    private final Provider<OrganizationRepository> organizationRepository;

    private final Provider<StaffDataFactory> staffDataFactory;

    public StaffViewModelProvider(Provider<OrganizationRepository> organizationRepository, Provider<StaffDataFactory> staffDataFactory) {
        this.organizationRepository = organizationRepository;
        this.staffDataFactory = staffDataFactory;
    }

    @Override
    public StaffViewModel get() {
        // Nothing is cached, so two calls give two view models.
        return new StaffViewModel(organizationRepository.get(), staffDataFactory.get(), NamedIdFactory.INSTANCE);
    }
}
