/*
 * Each get returns a new AthleticsMapper. The factory itself has no fields, so the single
 * InstanceHolder instance serves every caller.
 */
package athleticsdomain;

import app.athletics.domain.AthleticsMapper;

/** Builds the mapper of the athletics paging source (games to their rows). */
public final class AthleticsDataMapper implements dagger.internal.Factory<AthleticsMapper> {
    @Override
    public AthleticsMapper get() {
        return new AthleticsMapper();
    }

    public static final class InstanceHolder {
        public static final AthleticsDataMapper INSTANCE = new AthleticsDataMapper();
    }
}
