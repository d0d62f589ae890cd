/*
 * Dagger factory that takes its id before its provider. For id 2 only, it wraps a fresh value of
 * that provider, cast to AttachmentsUIDataMapper, in a new stream AttachmentMapper each time get
 * runs; other ids throw.
 */
package resources;

import app.attachments.AttachmentsUIDataMapper;
import app.stream.ui.AttachmentMapper;

import javax.inject.Provider;

/**
 * Case-indexed factory (the case comes first); case 2 is the class stream's mapper of a post's
 * attachments over the attachments' row mapper.
 */
public final class ResourceSwitchingFactory implements dagger.internal.Factory {
    private final int id;

    private final Provider attachmentsMapper;

    public ResourceSwitchingFactory(int id, Provider attachmentsMapper) {
        this.id = id;
        this.attachmentsMapper = attachmentsMapper;
    }

    @Override
    public Object get() {
        switch (id) {
            case 2:
                return new AttachmentMapper((AttachmentsUIDataMapper) attachmentsMapper.get());
            default:
                throw new AssertionError(id);
        }
    }
}
