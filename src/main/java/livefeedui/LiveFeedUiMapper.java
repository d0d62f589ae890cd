/*
 * get always returns the one NamedIdFactory.INSTANCE, so every caller shares it.
 */
package livefeedui;

import app.model.NamedIdFactory;

/** Provides the live feed's mapper of the school filter (named ids). */
public final class LiveFeedUiMapper implements dagger.internal.Factory<NamedIdFactory> {
    @Override
    public NamedIdFactory get() {
        return NamedIdFactory.INSTANCE;
    }

    public static final class InstanceHolder {
        public static final LiveFeedUiMapper INSTANCE = new LiveFeedUiMapper();
    }
}
