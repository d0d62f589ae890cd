/*
 * Supplies an AttachmentsUIDataMapper with no dependencies, building a new one on each get() call,
 * while the holder keeps one shared factory for all injection sites.
 */
package formatting;

import app.attachments.AttachmentsUIDataMapper;

/** Builds the mapper of attachments to their rows, which the classwork and assignment mappers use. */
public final class FormatterModule implements dagger.internal.Factory<AttachmentsUIDataMapper> {
    @Override
    public AttachmentsUIDataMapper get() {
        return new AttachmentsUIDataMapper();
    }

    public static final class InstanceHolder {
        public static final FormatterModule INSTANCE = new FormatterModule();
    }
}
