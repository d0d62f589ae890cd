/*
 * Dagger factory that returns the same FormV2Mapper singleton on every get instead of building
 * one; InstanceHolder supplies a single shared factory.
 */
package sectionsdata;

import app.forms.FormV2Mapper;

/** Provides the mapper of the school's forms (form rows to forms). */
public final class SectionsMapper implements dagger.internal.Factory<FormV2Mapper> {
    @Override
    public FormV2Mapper get() {
        return FormV2Mapper.INSTANCE;
    }

    public static final class InstanceHolder {
        public static final SectionsMapper INSTANCE = new SectionsMapper();
    }
}
