/*
 * Builds a new ClassworkUiMapper on each get(), passing it the attachments mapper that the
 * provider yields; the id fixed at construction picks the case.
 */
package attachments;

import app.attachments.AttachmentsUIDataMapper;
import app.classwork.ui.ClassworkUiMapper;

import javax.inject.Provider;

/**
 * Case-indexed factory (the case comes first); case 1 is the classwork list's row mapper over the
 * attachments' row mapper.
 */
public final class ContextHolder implements dagger.internal.Factory {
    private final int id;

    private final Provider attachmentsMapper;

    public ContextHolder(int id, Provider attachmentsMapper) {
        this.id = id;
        this.attachmentsMapper = attachmentsMapper;
    }

    @Override
    public Object get() {
        switch (id) {
            case 1:
                return new ClassworkUiMapper((AttachmentsUIDataMapper) attachmentsMapper.get());
            default:
                // An unknown id does not fail at construction, only when get() is called, with an
                // AssertionError that carries the id.
                throw new AssertionError(id);
        }
    }
}
