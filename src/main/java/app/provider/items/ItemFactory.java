/*
 * get builds a new IncentiveMapper on each call; ItemFactoryHolder keeps one shared factory.
 */
package app.provider.items;

public final class ItemFactory implements xm.b_2 {

    @Override
    public final Object get() {
        return new IncentiveMapper();
    }

    public static final class ItemFactoryHolder {

        public static final ItemFactory INSTANCE = new ItemFactory();

    }
}
