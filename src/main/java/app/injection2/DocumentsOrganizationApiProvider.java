package app.injection2;

import documents.DocumentsAPI;
import managers.ManagerFunctions;
import orgapi.OrganizationAPI;

/**
 * One class serves several bindings; kind, fixed at construction, picks the returned value, and
 * owner is never read.
 */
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
                // The call's result is discarded, but the provider is still resolved and the
                // method still runs.
                managerFunctions.invalidId();
                // Returned boxed as an Integer, not a Long.
                return -1;
            }
            case 1:
                return (DocumentsAPI) ((kr.a0_2) this.provider.get()).b(DocumentsAPI.class);
            default:
                // Any kind other than 0 or 1 falls through to this branch.
                return (OrganizationAPI) ((kr.a0_2) this.provider.get()).b(OrganizationAPI.class);
        }
    }
}
