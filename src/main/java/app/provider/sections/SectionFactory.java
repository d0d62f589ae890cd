package app.provider.sections;

import dagger.internal.Factory;
import app.sectionmap.SectionMapper;

/**
 * Provider that builds a new SectionMapper on every get call.
 */
public final class SectionFactory implements Factory<Object> {

    @Override
    public final Object get() {
        return new SectionMapper();
    }

    public static final class SectionFactoryHolder {

        public static final SectionFactory INSTANCE = new SectionFactory();

    }
}
