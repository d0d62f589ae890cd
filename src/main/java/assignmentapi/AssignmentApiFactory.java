/*
 * Dagger factory that switches on a case id fixed at construction. Case 0 builds the assignment
 * service from the supplied Retrofit, and any other id throws an AssertionError carrying that id.
 * Each get asks Retrofit for a new implementation.
 */
package assignmentapi;

import app.submission.remote.SubmitAssignmentApi;
import retrofit2.Retrofit;

import javax.inject.Provider;

/** Case-indexed factory over a screen module; case 0 is the rooms API's assignments service. */
public final class AssignmentApiFactory implements dagger.internal.Factory {
    private final Object module;

    private final Provider retrofit;

    private final int id;

    public AssignmentApiFactory(Object module, Provider retrofit, int id) {
        this.module = module;
        this.retrofit = retrofit;
        this.id = id;
    }

    @Override
    public Object get() {
        switch (id) {
            case 0:
                return ((Retrofit) retrofit.get()).create(SubmitAssignmentApi.class);
            default:
                throw new AssertionError(id);
        }
    }
}
