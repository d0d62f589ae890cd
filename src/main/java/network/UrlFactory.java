/*
 * Each get() reads one string from the provider, whose type depends on the id: id 0 expects
 * EncryptedPrefs, and id 1 expects ManagerFunctions. A provider of the wrong type fails the cast.
 * Any other id throws AssertionError.
 */
package network;

import app.core.EncryptedPrefs;
import app.manager.ManagerFunctions;

import javax.inject.Provider;

/**
 * Case-indexed factory of two URLs: case 0 the chat websocket URL the client settings stored after
 * sign-in (empty until then), case 1 the school media API's base URL.
 */
public final class UrlFactory implements dagger.internal.Factory<String> {
    private final Object module;

    private final Provider provider;

    private final int id;

    public UrlFactory(Object module, Provider provider, int id) {
        this.module = module;
        this.provider = provider;
        this.id = id;
    }

    @Override
    public String get() {
        switch (id) {
            case 0:
                // The prefs are read on every call, so a URL stored after sign-in is seen by the
                // next get().
                return ((EncryptedPrefs) provider.get()).getString("ws_chat_url", "");
            case 1:
                return ((ManagerFunctions) provider.get()).mediaUrl();
            default:
                throw new AssertionError(id);
        }
    }
}
