/*
 * Dagger factory that builds a new AttachmentViewerViewModel on each get; Holder keeps one shared
 * factory instance.
 */
package app.attachments;

public final class NewInstanceProvider implements dagger.internal.Factory {

    public static final class Holder {

        public static final NewInstanceProvider instance = new NewInstanceProvider();
    }

    @Override
    public final Object get() {
        return new AttachmentViewerViewModel();
    }
}
