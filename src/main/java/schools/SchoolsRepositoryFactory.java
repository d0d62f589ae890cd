/*
 * Dagger factory that creates a new OrganizationRepository on every get from the current values of
 * its providers, passing the district id last.
 */
package schools;

import app.core.EncryptedPrefs;
import app.network.interceptors.ClassPathInterceptor;
import app.network.interceptors.SchoolPathInterceptor;
import app.organization.OrganizationApi;
import app.organization.OrganizationRepository;
import app.school.OrganizationDao;

import javax.inject.Provider;

/**
 * Builds the organization repository (the district's schools and the selected one) for the
 * district given as a long.
 */
public final class SchoolsRepositoryFactory implements dagger.internal.Factory<OrganizationRepository> {
    private final Provider<OrganizationApi> api;

    private final Provider<OrganizationDao> dao;

    private final Provider<SchoolPathInterceptor> schoolPathInterceptor;

    private final Provider<EncryptedPrefs> preferences;

    private final Provider<ClassPathInterceptor> classPathInterceptor;

    private final Provider<Long> parentOrganizationId;

    public SchoolsRepositoryFactory(Provider<OrganizationApi> api, Provider<OrganizationDao> dao, Provider<SchoolPathInterceptor> schoolPathInterceptor,
            Provider<EncryptedPrefs> preferences, Provider<ClassPathInterceptor> classPathInterceptor, Provider<Long> parentOrganizationId) {
        this.api = api;
        this.dao = dao;
        this.schoolPathInterceptor = schoolPathInterceptor;
        this.preferences = preferences;
        this.classPathInterceptor = classPathInterceptor;
        this.parentOrganizationId = parentOrganizationId;
    }

    @Override
    public OrganizationRepository get() {
        // The boxed Long is narrowed with intValue, so only its low 32 bits reach the repository,
        // e.g. 4294967297 becomes 1. A null Long from the provider throws NullPointerException
        // here.
        return new OrganizationRepository(api.get(), dao.get(), schoolPathInterceptor.get(), preferences.get(), parentOrganizationId.get().intValue());
    }
}
