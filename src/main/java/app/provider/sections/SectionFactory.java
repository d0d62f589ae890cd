package app.provider.sections;

import app.sectionmap.SectionMapper;

import dagger.internal.Factory;
import app.sectionmap.SectionMapper;

/**
 * Provider of the section mapper; the mapper is a single object, so every get returns it.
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
