package app.provider.items;

import dagger.internal.Factory;

/**
 * Provider that builds a new IncentiveMapper on every get call.
 */
public final class ItemFactory implements Factory<Object> {

    @Override
    public final Object get() {
        return new IncentiveMapper();
    }

    public static final class ItemFactoryHolder {

        public static final ItemFactory INSTANCE = new ItemFactory();

    }
}
