/*
 * Returns the shared FormV2Mapper.INSTANCE on every get, so every injection point receives one
 * object; the factory itself is shared through InstanceHolder.
 */
package sectionsui;

import app.forms.FormV2Mapper;

/** Provides the sections menu's mapper of the school's forms. */
public final class SectionsUiMapper implements dagger.internal.Factory<FormV2Mapper> {
    @Override
    public FormV2Mapper get() {
        return FormV2Mapper.INSTANCE;
    }

    public static final class InstanceHolder {
        public static final SectionsUiMapper INSTANCE = new SectionsUiMapper();
    }
}
