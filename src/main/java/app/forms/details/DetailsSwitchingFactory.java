/*
 * Builds one of two view models per call, chosen by the id fixed at construction, from the
 * repository provider and two untyped providers. Case 0 casts the second and third providers'
 * values to the form elements repository and the choice mapper. Case 1 casts them to the news
 * pages factory and the news mapper. A provider of the wrong type therefore fails with
 * ClassCastException inside get.
 */
package app.forms.details;

import app.forms.repository.FormElementsRepository;
import app.news.model.NewsDataSourceFactory;
import app.news.model.NewsMapper;
import app.news.ui.NewsViewModel;
import app.organization.OrganizationRepository;

import javax.inject.Provider;

/**
 * Case-indexed factory of two detail screens' view models over the schools and two providers:
 * case 0 a school form's details (its elements and the choices' mapper), case 1 the news list
 * (its pages and the articles' mapper).
 */
public final class DetailsSwitchingFactory implements dagger.internal.Factory {
    private final Provider<OrganizationRepository> organizationRepository;

    private final Provider second;

    private final Provider third;

    private final int id;

    public DetailsSwitchingFactory(Provider<OrganizationRepository> organizationRepository, Provider second, Provider third, int id) {
        this.organizationRepository = organizationRepository;
        this.second = second;
        this.third = third;
        this.id = id;
    }

    @Override
    public Object get() {
        switch (id) {
            case 0:
                return new FormV2DetailsViewModel(organizationRepository.get(), (FormElementsRepository) second.get(), (ChoiceListMapper) third.get());
            case 1:
                return new NewsViewModel(organizationRepository.get(), (NewsDataSourceFactory) second.get(), (NewsMapper) third.get());
            default:
                // Any other id fails at once, carrying the id.
                throw new AssertionError(id);
        }
    }
}
