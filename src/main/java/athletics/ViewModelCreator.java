/*
 * Factory that switches on a case id fixed at construction. Case 1 builds a new notifications view
 * model from the current organization repository and use case. Any other id, including 0, throws
 * an AssertionError carrying that id. The use case provider is raw, so it must yield a
 * NotificationsUseCase, or get fails with a ClassCastException.
 */
package athletics;

import app.organization.OrganizationRepository;
import notifications.NotificationsViewModel;
import notificationsdomain.NotificationsUseCase;

import javax.inject.Provider;

/** Case-indexed factory; case 1 is the notifications screen's view model (schools, notifications). */
public final class ViewModelCreator implements dagger.internal.Factory {
    private final Provider<OrganizationRepository> organizationRepository;

    private final Provider useCase;

    private final int id;

    public ViewModelCreator(Provider<OrganizationRepository> organizationRepository, Provider useCase, int id) {
        this.organizationRepository = organizationRepository;
        this.useCase = useCase;
        this.id = id;
    }

    @Override
    public Object get() {
        switch (id) {
            case 1:
                return new NotificationsViewModel(organizationRepository.get(), (NotificationsUseCase) useCase.get());
            default:
                throw new AssertionError(id);
        }
    }
}
