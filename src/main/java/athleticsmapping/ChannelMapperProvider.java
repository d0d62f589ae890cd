/*
 * Every get makes a new AthleticsMapper. The shared InstanceHolder copy of the factory is built
 * only when that holder class is first used.
 */
package athleticsmapping;

import app.athletics.domain.AthleticsMapper;

/** Builds the mapper of the athletics repository (games and their teams). */
public final class ChannelMapperProvider implements dagger.internal.Factory<AthleticsMapper> {
    @Override
    public AthleticsMapper get() {
        return new AthleticsMapper();
    }

    public static final class InstanceHolder {
        public static final ChannelMapperProvider INSTANCE = new ChannelMapperProvider();
    }
}
