/*
 * Builds a new view model on every get(), with kind choosing which of three types to build and the
 * three providers each supplying one constructor argument in order. Each provider's value is cast
 * to the type its slot expects, so a provider wired to the wrong slot fails with a
 * ClassCastException when get() runs, not at construction.
 */
package app.ui;

import app.core.EncryptedPrefs;
import javax.inject.Provider;
import app.forms.FormV2Mapper;
import app.livefeed.LiveFeedDataHolder;
import app.model.NamedIdFactory;
import app.organization.OrganizationRepository;
import school.labels.SchoolLabels;
import app.schools.menu.SchoolsMenuViewModel;
import sa.FormsRepository;
import app.ui.events.SectionsMenuViewModel;

public final class ProviderFactory implements Provider {
    public final int kind;
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;

    /**
     * The selector comes last; the providers are stored as given, first to third.
     */
    public ProviderFactory(Provider provider1, Provider provider2, Provider provider3, int i) {
        this.kind = i;
        this.firstProvider = provider1;
        this.secondProvider = provider2;
        this.thirdProvider = provider3;
    }

    @Override
    public final Object get() {
        // Kind 0 builds the live feed model and 1 the schools menu model; every other value,
        // negative ones included, falls to the sections menu model.
        switch (kind) {
            case 0: {
                LiveFeedDataHolder liveFeedDataHolder = (LiveFeedDataHolder) firstProvider.get();
                OrganizationRepository organizationRepository = (OrganizationRepository) secondProvider.get();
                NamedIdFactory namedIdFactory = (NamedIdFactory) thirdProvider.get();
                return new LiveFeedViewModel(liveFeedDataHolder, organizationRepository, namedIdFactory);
            }
            case 1: {
                OrganizationRepository organizationRepository2 = (OrganizationRepository) firstProvider.get();
                EncryptedPrefs encryptedPrefs = (EncryptedPrefs) secondProvider.get();
                SchoolLabels schoolsMenuRegionLabels = (SchoolLabels) thirdProvider.get();
                return new SchoolsMenuViewModel(organizationRepository2, encryptedPrefs, schoolsMenuRegionLabels);
            }
            default: {
                OrganizationRepository organizationRepository3 = (OrganizationRepository) firstProvider.get();
                FormsRepository sectionsMenuDependency = (FormsRepository) secondProvider.get();
                FormV2Mapper formV2Mapper = (FormV2Mapper) thirdProvider.get();
                return new SectionsMenuViewModel(organizationRepository3, sectionsMenuDependency, formV2Mapper);
            }
        }
    }
}
