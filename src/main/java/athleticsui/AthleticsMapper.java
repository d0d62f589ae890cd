/*
 * Unlike a factory that builds objects, get hands back the same NamedIdFactory.INSTANCE on every
 * call, so all callers share it.
 */
package athleticsui;

import app.model.NamedIdFactory;

/** Provides the athletics screen's mapper of the team filter (named ids). */
public final class AthleticsMapper implements dagger.internal.Factory<NamedIdFactory> {
    @Override
    public NamedIdFactory get() {
        return NamedIdFactory.INSTANCE;
    }

    public static final class InstanceHolder {
        public static final AthleticsMapper INSTANCE = new AthleticsMapper();
    }
}
