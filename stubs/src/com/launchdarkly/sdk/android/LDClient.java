// Stand-in for the LaunchDarkly Android client SDK's LDClient (com.launchdarkly:launchdarkly-android-client-sdk),
// which is not served here; LDUser and LDValue come from the served launchdarkly-java-sdk-common. No flag service
// can be reached, so every variation answers with the default value the caller passes.
package com.launchdarkly.sdk.android;

import android.app.Application;

import com.launchdarkly.sdk.LDUser;
import com.launchdarkly.sdk.LDValue;

import java.io.Closeable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

/** The flag client: one instance, made by {@link #init}, evaluating flags for the current user. */
public final class LDClient implements Closeable {
    private static LDClient instance;

    private final Application application;
    private final LDConfig config;
    private volatile LDUser user;
    private volatile boolean closed;

    private LDClient(Application application, LDConfig config, LDUser user) {
        this.application = application;
        this.config = config;
        this.user = user;
    }

    /**
     * Makes (or returns) the single client for this user. startWaitSeconds is how long the real SDK
     * would wait for flags; there is nothing to wait for here.
     */
    public static synchronized LDClient init(Application application, LDConfig config, LDUser user, int startWaitSeconds) {
        if (instance == null || instance.closed) {
            instance = new LDClient(application, config, user);
        } else {
            instance.user = user;
        }
        return instance;
    }

    /** The client made by {@link #init}. */
    public static synchronized LDClient get() {
        if (instance == null) throw new IllegalStateException("LDClient.get() called before init()");
        return instance;
    }

    /** Switches flag evaluation to another user; the returned future is already complete. */
    public Future<Void> identify(LDUser user) {
        this.user = user;
        return CompletableFuture.completedFuture(null);
    }

    public LDUser getUser() {
        return user;
    }

    public LDConfig getConfig() {
        return config;
    }

    public boolean boolVariation(String flagKey, boolean defaultValue) {
        return defaultValue;
    }

    public int intVariation(String flagKey, int defaultValue) {
        return defaultValue;
    }

    public double doubleVariation(String flagKey, double defaultValue) {
        return defaultValue;
    }

    public String stringVariation(String flagKey, String defaultValue) {
        return defaultValue;
    }

    public LDValue jsonValueVariation(String flagKey, LDValue defaultValue) {
        return defaultValue;
    }

    public boolean isInitialized() {
        return !closed;
    }

    /**
     * Always true in this stub; the library reports true only when the client has been set or
     * switched offline.
     */
    public boolean isOffline() {
        return true;
    }

    @Override
    public void close() {
        closed = true;
    }
}
