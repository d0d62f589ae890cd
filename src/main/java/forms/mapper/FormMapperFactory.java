/*
 * Hands out the FormV2Mapper singleton, so every get() returns the same object, unlike the
 * factories that build a new mapper each time.
 */
package forms.mapper;

import app.forms.FormV2Mapper;

/** Provides the school forms' mapper (form rows to forms). */
public final class FormMapperFactory implements dagger.internal.Factory<FormV2Mapper> {
    @Override
    public FormV2Mapper get() {
        return FormV2Mapper.INSTANCE;
    }

    public static final class InstanceHolder {
        public static final FormMapperFactory INSTANCE = new FormMapperFactory();
    }
}
