/*
 * A Dagger factory whose get always returns the one ClassSectionMenuMapper object; InstanceHolder
 * keeps a single factory for every caller.
 */
package app.main;

import app.classmenu.ClassSectionMenuMapper;

/**
 * Gives the class section menu mapper (a single object) to the main view model's factory.
 */
public final class SectionMenuMapperFactory implements dagger.internal.Factory<ClassSectionMenuMapper> {
    @Override
    public final ClassSectionMenuMapper get() {
        return ClassSectionMenuMapper.INSTANCE;
    }

    public static final class InstanceHolder {
        public static final SectionMenuMapperFactory instance = new SectionMenuMapperFactory();
    }
}
