/*
 * Dagger factory that returns a new AttachmentMapper on every get; InstanceHolder keeps one shared
 * factory instance, which has no state of its own.
 */
package posts;

import app.attachments.mapping.AttachmentMapper;

/** Builds the attachments sheet's mapper of attachments. */
public final class PostRepositoryFactory implements dagger.internal.Factory<AttachmentMapper> {
    @Override
    public AttachmentMapper get() {
        return new AttachmentMapper();
    }

    public static final class InstanceHolder {
        public static final PostRepositoryFactory INSTANCE = new PostRepositoryFactory();
    }
}
