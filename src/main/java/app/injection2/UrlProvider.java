package app.injection2;

import android.app.Application;

import app.dates.DateParser;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;
import modules.AppModule;
import app.manager.ManagerFunctions;
import an.i_2;
import app.services.ServicesModule;
import app.core.EncryptedPrefs;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * This is a case-indexed Factory. Case 0 builds a coroutine scope, case 1 a fixed URL, case 2 a
 * EncryptedPrefs, and every other index the stored chat URL.
 */
public final class UrlProvider implements Factory {
    /**
     * The one setting that points every API host of the app somewhere else (the stub server in
     * tests and local runs): a JVM system property holding a base URL ending in "/". Unset, each
     * host keeps its built-in default.
     */
    public static final String BASE_URL_PROPERTY = app.network.BackendUrl.PROPERTY;

    /** The base URL override if one is set, else {@code defaultUrl}. */
    public static String baseUrl(String defaultUrl) {
        return app.network.BackendUrl.resolve(defaultUrl);
    }

    public final Object owner;

    public final Provider delegate;

    public final int caseIndex;

    public UrlProvider(
            Object owner,
            Provider delegate,
            int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
        this.delegate = delegate;
    }

    /**
     * Only case 1 has its own branch here; every other index reads "chat_url". The owner must then
     * be the chat module.
     */
    public String resolveUrl() {
        switch (caseIndex) {
            default: {
                EncryptedPrefs sharedPreferencesManager = (EncryptedPrefs) delegate.get();
                ((i_2) owner).getClass();
                Intrinsics.checkNotNullParameter(sharedPreferencesManager, "sharedPreferencesManager");
                // Returns null when "chat_url" was never stored, so callers must handle a missing
                // URL.
                String chatUrl = sharedPreferencesManager.getString("chat_url", "");
                return chatUrl.isEmpty() ? null : chatUrl;
            }
            case 1: {
                ManagerFunctions managerFunctions = (ManagerFunctions) delegate.get();
                ((AppModule) owner).getClass();
                Intrinsics.checkNotNullParameter(managerFunctions, "managerFunctions");
                // The rooms API base URL ("https://rooms-api.example/" unless overridden).
                return managerFunctions.start();
            }
        }
    }

    @Override
    public Object get() {
        switch (caseIndex) {
            case 1:
                return resolveUrl();
            case 0: {
                CoroutineDispatcher dispatcher = (CoroutineDispatcher) delegate.get();
                ((DateParser) owner).getClass();
                Intrinsics.checkNotNullParameter(dispatcher, "dispatcher");
                // Each call builds a new scope on the given dispatcher with a fresh error handler,
                // unless a scope wraps this provider.
                return CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null)
                        .plus(dispatcher)
                        .plus(CoroutineExceptionHandlerKt.CoroutineExceptionHandler((context, throwable) -> {
                            Timber.e(throwable);
                            return Unit.INSTANCE;
                        })));
            }
            case 2: {
                Application application = (Application) delegate.get();
                ((ServicesModule) owner).getClass();
                Intrinsics.checkNotNullParameter(application, "application");
                return new EncryptedPrefs(application);
            }
            // Index 3 and above reach resolveUrl's default branch and read "chat_url".
            default:
                return resolveUrl();
        }
    }
}
