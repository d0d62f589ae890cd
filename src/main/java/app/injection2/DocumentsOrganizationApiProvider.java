/*
 * Dagger factory that serves one of three bindings from a single upstream provider, selected by
 * the kind fixed at construction. Kind 0 reads a ManagerFunctions and returns a constant; the
 * other kinds read a retrofit2.Retrofit and create an API implementation from it.
 */
package app.injection2;

import app.network.documents.DocumentsApi;
import app.manager.ManagerFunctions;
import app.organization.OrganizationApi;

public final class DocumentsOrganizationApiProvider implements dagger.internal.Factory {
    public final int kind;
    public final Object owner;
    public final javax.inject.Provider provider;

    public DocumentsOrganizationApiProvider(Object obj, javax.inject.Provider provider, int i) {
        this.kind = i;
        this.owner = obj;
        this.provider = provider;
    }

    // kind selects which binding this factory provides
    @Override
    public final Object get() {
        switch (this.kind) {
            case 0: {
                ManagerFunctions managerFunctions = (ManagerFunctions) this.provider.get();
                // The result of this call is discarded; kind 0 returns -1, boxed as an Integer, on
                // every call.
                managerFunctions.invalidId();
                return -1;
            }
            case 1:
                return (DocumentsApi) ((retrofit2.Retrofit) this.provider.get()).create(DocumentsApi.class);
            // Kind 2, or any value besides 0 and 1, ends here and creates an OrganizationApi; a
            // provider that does not hold a Retrofit fails the cast.
            default:
                return (OrganizationApi) ((retrofit2.Retrofit) this.provider.get()).create(OrganizationApi.class);
        }
    }
}
