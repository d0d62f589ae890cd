package app.injection2;

import android.app.Application;

import dq.DateParser;
import aq.Dispatcher;
import aq.ErrorHandler;
import am.CoroutineScopes;
import en.ScopeFactory;
import zk.AppModule;
import bf.ManagerFunctions;
import an.DataModule;
import c5.SharedPreferencesManager;
import c5.SharedPreferencesModule;
import app.core.EncryptedPrefs;
import mn.KotlinIntrinsics;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * This is a case-indexed Factory. Case 0 builds a coroutine scope, case 1 a fixed URL, case 2 a
 * SharedPreferencesManager, and every other index the stored chat URL.
 */
public final class UrlProvider implements Factory {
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
     * be a DataModule.
     */
    public String resolveUrl() {
        switch (caseIndex) {
            default: {
                EncryptedPrefs sharedPreferencesManager = (EncryptedPrefs) delegate.get();
                ((DataModule) owner).getClass();
                KotlinIntrinsics.checkNotNullParameter(sharedPreferencesManager, "sharedPreferencesManager");
                // Returns null when "chat_url" was never stored, so callers must handle a missing
                // URL.
                return sharedPreferencesManager.getString("chat_url", null);
            }
            case 1: {
                ManagerFunctions managerFunctions = (ManagerFunctions) delegate.get();
                ((AppModule) owner).getClass();
                KotlinIntrinsics.checkNotNullParameter(managerFunctions, "managerFunctions");
                // Calls start() on the manager as a side effect before returning the constant base
                // URL.
                managerFunctions.start();
                return "https://rooms-api.example/";
            }
        }
    }

    @Override
    public Object get() {
        switch (caseIndex) {
            case 1:
                return resolveUrl();
            case 0: {
                Dispatcher dispatcher = (Dispatcher) delegate.get();
                ((DateParser) owner).getClass();
                KotlinIntrinsics.checkNotNullParameter(dispatcher, "dispatcher");
                // Each call builds a new scope on the given dispatcher with a fresh ErrorHandler,
                // unless a scope wraps this provider.
                return CoroutineScopes.create(ScopeFactory.Holder.create(new ErrorHandler(null), dispatcher));
            }
            case 2: {
                Application application = (Application) delegate.get();
                ((SharedPreferencesModule) owner).getClass();
                KotlinIntrinsics.checkNotNullParameter(application, "application");
                return new SharedPreferencesManager(application);
            }
            // Index 3 and above reach resolveUrl's default branch and read "chat_url".
            default:
                return resolveUrl();
        }
    }
}
