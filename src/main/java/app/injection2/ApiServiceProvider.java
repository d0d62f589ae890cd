/*
 * Dagger factory that yields one of four bindings from a single upstream provider, chosen by the
 * kind fixed at construction. Kind 0 expects the provider to hand out a ManagerFunctions; every
 * other kind expects a retrofit2.Retrofit and asks it to create an API interface implementation.
 */
package app.injection2;

import app.auth.network.AuthApi;
import app.network.live.LiveFeedApi;
import app.manager.ManagerFunctions;
import app.wards.ClientApi;

public final class ApiServiceProvider implements dagger.internal.Factory {
    public final int kind;
    public final Object owner;
    public final javax.inject.Provider provider;

    public ApiServiceProvider(Object obj, javax.inject.Provider provider, int i) {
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
                // The result of this call is not used; kind 0 returns the constant below, boxed as
                // a Long, on every call.
                managerFunctions.versionCode();
                return (long) 3388;
            }
            case 1:
                return (LiveFeedApi) ((retrofit2.Retrofit) this.provider.get()).create(LiveFeedApi.class);
            case 2:
                return (AuthApi) ((retrofit2.Retrofit) this.provider.get()).create(AuthApi.class);
            // Any kind other than 0, 1 or 2 lands here, so kind 3 or kind 7 both yield a
            // ClientApi; a provider that does not hold a Retrofit fails the cast with
            // ClassCastException.
            default:
                return (ClientApi) ((retrofit2.Retrofit) this.provider.get()).create(ClientApi.class);
        }
    }
}
