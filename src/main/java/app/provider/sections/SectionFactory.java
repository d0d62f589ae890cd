/*
 * get builds a new SectionMapper on each call; SectionFactoryHolder keeps one shared factory.
 */
package app.provider.sections;

public final class SectionFactory implements xm.b_2 {

    @Override
    public final Object get() {
        return new SectionMapper();
    }

    public static final class SectionFactoryHolder {

        public static final SectionFactory INSTANCE = new SectionFactory();

    }
}
