/*
 * Supplies the one Kotlin mapper object on every get; no mapper is ever created here.
 */
package staffmapping;

/** Provides the mapper of the staff paging source (directory members to their rows). */
public final class StaffDataMapper implements dagger.internal.Factory<staffmapper.StaffDataMapper> {
    @Override
    public staffmapper.StaffDataMapper get() {
        return staffmapper.StaffDataMapper.INSTANCE;
    }

    /**
     * Holds a single factory, created when the holder class is first used.
     */
    public static final class InstanceHolder {
        public static final StaffDataMapper INSTANCE = new StaffDataMapper();
    }
}
