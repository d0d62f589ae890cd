/*
 * Supplies AttachmentsRepository instances to the Dagger graph. get() asks the provider for the
 * API on every call and builds a new repository with it, so nothing is cached here. create wraps a
 * provider, and newInstance builds a repository directly from an API.
 */
package app.attachments2;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Graph factory of {@link AttachmentsRepository}, in the style Dagger generates: each get() builds
 * a repository over the API the graph provides at that moment.
 */
public final class AttachmentsRepositoryFactory implements Factory<AttachmentsRepository> {
    private final Provider<AttachmentsApi> apiProvider;

    public AttachmentsRepositoryFactory(Provider<AttachmentsApi> apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public AttachmentsRepository get() {
        // Each call returns a new repository; any scoping is left to the component that uses this
        // factory.
        return newInstance(apiProvider.get());
    }

    public static AttachmentsRepositoryFactory create(Provider<AttachmentsApi> apiProvider) {
        return new AttachmentsRepositoryFactory(apiProvider);
    }

    public static AttachmentsRepository newInstance(AttachmentsApi api) {
        return new AttachmentsRepository(api);
    }
}
