/*
 * Supplies a new BehaviorFactory on each get call, with one shared provider instance reachable
 * through Holder.INSTANCE.
 */
package app.factory;

public final class BehaviorFactoryProvider implements xm.b_2 {
    @Override
    public final Object get() {
        return new BehaviorFactory();
    }

    public static final class Holder {
        public static final BehaviorFactoryProvider INSTANCE = new BehaviorFactoryProvider();
    }
}
