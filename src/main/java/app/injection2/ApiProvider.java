/*
 * Builds one of four bindings, chosen by the index given at construction: a Retrofit service for
 * the school app API, the badges URL string, the messages DAO from the local messages database, or
 * the assignment submission service. Each get() takes its single input from delegate. It checks
 * that owner is the module type that branch expects, then null-checks the input before using it.
 * Nothing is cached here, so how often get() really runs depends on any wrapper such as
 * DoubleCheck.
 */
package app.injection2;

import com.branelor.chat.messages.list.provider.repository.local.MessagesListDB;
import an.i_2;
import dagger.internal.Preconditions;
import app.services.ServicesModule;
import app.dates.DateParser;
import app.schoolapp.api.SchoolAppApi;
import retrofit2.Retrofit;
import kotlin.jvm.internal.Intrinsics;
import app.submission.remote.SubmitAssignmentApi;
import app.core.EncryptedPrefs;
import app.repository.AttachmentRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ApiProvider implements Factory {
    /**
     * Module instance for the chosen branch. It is only type-checked by a cast, so a mismatched
     * owner fails with ClassCastException on the first get(), and a null owner fails with
     * NullPointerException.
     */
    public final Object owner;

    /**
     * Source of the branch's single input (Retrofit, EncryptedPrefs or MessagesListDB). It is cast
     * without a check, so a wrong provider fails at the cast inside get().
     */
    public final Provider delegate;

    /**
     * Picks the branch. 0, 1 and 2 have their own cases; every other value falls to default, for
     * example the 3 that SubmitAssignmentFragmentSubcomponent passes.
     */
    public final int caseIndex;

    public ApiProvider(
            Object owner,
            Provider delegate,
            int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public Object get() {
        switch (caseIndex) {
            case 0: {
                Retrofit retrofit = (Retrofit) delegate.get();
                ((DateParser) owner).getClass();
                Intrinsics.checkNotNullParameter(retrofit, "retrofit");
                // Retrofit builds the interface implementation from its annotations and returns a
                // new proxy object on each call.
                Object create = retrofit.create(SchoolAppApi.class);
                Intrinsics.checkNotNullExpressionValue(create, "retrofit.create(ApplicationAPI::class.java)");
                return create;
            }
            case 1: {
                EncryptedPrefs sharedPreferencesManager = (EncryptedPrefs) delegate.get();
                ((ServicesModule) owner).getClass();
                Intrinsics.checkNotNullParameter(sharedPreferencesManager, "sharedPreferencesManager");
                String realtimeUrl = "https://badges.example/graphql", realtimeKey = "badges_url";
                // The build's badges host, or the one the base URL setting points every host at.
                realtimeUrl = UrlProvider.baseUrl(realtimeUrl);
                // Reads the stored value, passing the resolved default as the fallback argument.
                String storedUrl = sharedPreferencesManager.getString(realtimeKey, realtimeUrl);
                // an empty stored value falls back to the default
                if (!(storedUrl.length() > 0)) {
                    // Example: a stored "" becomes null here, so the return picks realtimeUrl. A
                    // stored non-empty value is returned unchanged.
                    storedUrl = null;
                }
                return storedUrl != null ? storedUrl : realtimeUrl;
            }
            case 2: {
                MessagesListDB dataBase = (MessagesListDB) delegate.get();
                ((i_2) owner).getClass();
                Intrinsics.checkNotNullParameter(dataBase, "dataBase");
                // The DAO comes from whatever database instance the delegate supplies.
                // checkNotNullFromProvides throws if the DAO call returns null.
                AttachmentRepository instance = dataBase.messagesDao();
                Preconditions.checkNotNullFromProvides(instance);
                return instance;
            }
            default: {
                // Reached for any index other than 0, 1 or 2, with owner required to be an i_2.
                Retrofit retrofit = (Retrofit) delegate.get();
                ((i_2) owner).getClass();
                Intrinsics.checkNotNullParameter(retrofit, "retrofit");
                Object create = retrofit.create(SubmitAssignmentApi.class);
                Intrinsics.checkNotNullExpressionValue(create, "retrofit.create(SubmitAssignmentAPI::class.java)");
                return create;
            }
        }
    }
}
