/*
 * Supplies a new DocumentParser on every get(). It needs no dependencies, and the holder keeps one
 * shared factory.
 */
package folders;

import app.documents.domain.DocumentParser;

/** Builds the parser of the documents host's file and folder nodes. */
public final class FolderMapper implements dagger.internal.Factory<DocumentParser> {
    @Override
    public DocumentParser get() {
        return new DocumentParser();
    }

    public static final class InstanceHolder {
        public static final FolderMapper INSTANCE = new FolderMapper();
    }
}
