// Stand-in for the LaunchDarkly Android client SDK's LDConfig (com.launchdarkly:launchdarkly-android-client-sdk),
// which is not served here. Only the members the app calls: Builder().mobileKey(key).build().
package com.launchdarkly.sdk.android;

/** Client configuration: the mobile key the flags would be read with. */
public final class LDConfig {
    private final String mobileKey;

    private LDConfig(String mobileKey) {
        this.mobileKey = mobileKey;
    }

    public String getMobileKey() {
        return mobileKey;
    }

    public static final class Builder {
        private String mobileKey;

        public Builder mobileKey(String mobileKey) {
            this.mobileKey = mobileKey;
            return this;
        }

        public LDConfig build() {
            return new LDConfig(mobileKey);
        }
    }
}
