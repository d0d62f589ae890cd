/*
 * A Dagger factory that builds one of three view models from three injected providers, chosen by
 * kind. Each get call pulls dependencies from the providers and returns a new instance, so nothing
 * is cached here.
 */
package app.callbacks;

import app.auth.network.AuthRepository;
import app.core.EncryptedPrefs;
import kotlinx.coroutines.CoroutineDispatcher;
import app.core.DispatchersProvider;
import app.documents.domain.GetFileInfoUseCase;
import app.documents.ui.DocumentsMapper;
import app.documents.ui2.DocumentDetailsViewModel;
import app.di2.HomeFeedRepository;
import app.login.TermsOfUseViewModel;
import app.organization.OrganizationRepository;
import app.schoolapp.SchoolAppRepository;

public final class ProviderFactory implements dagger.internal.Factory {

    public final int kind;
    public final javax.inject.Provider provider1;
    public final javax.inject.Provider provider2;
    public final javax.inject.Provider provider3;

    public ProviderFactory(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, int i) {
        this.kind = i;
        this.provider1 = provider;
        this.provider2 = provider2;
        this.provider3 = provider3;
    }

    @Override
    public final Object get() {
        // kind picks which view model is built from the three providers
        switch (this.kind) {
            // The providers must be bound in the order each constructor expects. Kind 0 takes
            // feed, organization and school app repositories, and kind 1 takes auth repository,
            // encrypted prefs and dispatchers. Any other kind builds document details from a use
            // case, mapper and dispatcher. A mismatch fails as a ClassCastException inside get.
            case 0:
                return new HomeViewModel((HomeFeedRepository) this.provider1.get(), (OrganizationRepository) this.provider2.get(), (SchoolAppRepository) this.provider3.get());
            case 1:
                return new TermsOfUseViewModel((AuthRepository) this.provider1.get(), (EncryptedPrefs) this.provider2.get(), (DispatchersProvider) this.provider3.get());
            default:
                return new DocumentDetailsViewModel((GetFileInfoUseCase) this.provider1.get(), (DocumentsMapper) this.provider2.get(), (CoroutineDispatcher) this.provider3.get());
        }
    }
}
