/*
 * Builds the combined feed's view model for the dependency graph. Each get() reads the three
 * providers again and adds the shared NamedIdFactory singleton. The id is fixed at construction
 * and picks the branch.
 */
package combinedfeed;

import app.feed.callbacks.CombinedFeedViewModel;
import app.model.NamedIdFactory;
import app.organization.OrganizationRepository;
import app.paging.PagingFactory;
import app.schoolapp.SchoolAppRepository;

import javax.inject.Provider;

/**
 * Case-indexed factory; case 0 is the combined feed's view model (the schools, the feed's pages,
 * the school app repository and the school filter's mapper).
 */
public final class CombinedFeedViewModelFactory implements dagger.internal.Factory {
    private final Provider<OrganizationRepository> organizationRepository;

    private final Provider<PagingFactory> pagingFactory;

    private final Provider<SchoolAppRepository> schoolAppRepository;

    private final int id;

    public CombinedFeedViewModelFactory(Provider<OrganizationRepository> organizationRepository, Provider<PagingFactory> pagingFactory,
            Provider<SchoolAppRepository> schoolAppRepository, int id) {
        this.organizationRepository = organizationRepository;
        this.pagingFactory = pagingFactory;
        this.schoolAppRepository = schoolAppRepository;
        this.id = id;
    }

    @Override
    public Object get() {
        // Only id 0 is served. Any other id throws AssertionError at the first get(), not at
        // construction, so a wrong id shows up only when the binding is first used.
        switch (id) {
            case 0:
                return new CombinedFeedViewModel(organizationRepository.get(), pagingFactory.get(), schoolAppRepository.get(), NamedIdFactory.INSTANCE);
            default:
                throw new AssertionError(id);
        }
    }
}
