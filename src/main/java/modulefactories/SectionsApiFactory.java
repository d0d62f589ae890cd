/*
 * Switching provider keyed by an id fixed at construction. get() builds the object for that id,
 * and the module and providers are only held until then.
 */
package modulefactories;

import forms.FormsApi;
import forms.FormsJsonApi;
import retrofit2.Retrofit;

import javax.inject.Provider;

/**
 * Case-indexed factory over a module and three providers; case 1 is the school's forms API (the
 * media API's client with the forms' JSON:API converter first), which the sections menu reads.
 */
public final class SectionsApiFactory implements dagger.internal.Factory {
    private final Object module;

    private final Provider retrofit;

    private final Provider second;

    private final Provider third;

    private final int id;

    public SectionsApiFactory(Object module, Provider retrofit, Provider second, Provider third, int id) {
        this.module = module;
        this.retrofit = retrofit;
        this.second = second;
        this.third = third;
        this.id = id;
    }

    @Override
    public Object get() {
        switch (id) {
            case 1: {
                // The Retrofit instance is read from its provider on every get(), and
                // FormsJsonApi.create builds the FormsApi from it.
                FormsApi api = FormsJsonApi.INSTANCE.create((Retrofit) retrofit.get());
                return api;
            }
            default:
                // Any id other than 1 throws AssertionError carrying the id, so a wrong id fails
                // on the first get().
                throw new AssertionError(id);
        }
    }
}
