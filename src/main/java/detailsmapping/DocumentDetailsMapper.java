/*
 * Dagger factory that returns the one shared DocumentsMapper object on every get(); InstanceHolder
 * keeps a single factory instance for callers.
 */
package detailsmapping;

import app.documents.ui.DocumentsMapper;

/** Provides the document details' mapper (a file's details to what the screen shows). */
public final class DocumentDetailsMapper implements dagger.internal.Factory<DocumentsMapper> {
    @Override
    public DocumentsMapper get() {
        return DocumentsMapper.INSTANCE;
    }

    public static final class InstanceHolder {
        public static final DocumentDetailsMapper INSTANCE = new DocumentDetailsMapper();
    }
}
