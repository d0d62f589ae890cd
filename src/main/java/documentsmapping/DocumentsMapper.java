/*
 * Dagger factory returning the same app DocumentsMapper object from every get(); InstanceHolder
 * keeps one instance of this factory.
 */
package documentsmapping;

/** Provides the documents screens' mapper (files and folders to their rows). */
public final class DocumentsMapper implements dagger.internal.Factory<app.documents.ui.DocumentsMapper> {
    @Override
    public app.documents.ui.DocumentsMapper get() {
        // Fully qualified because this factory has the same simple name as the mapper.
        return app.documents.ui.DocumentsMapper.INSTANCE;
    }

    public static final class InstanceHolder {
        public static final DocumentsMapper INSTANCE = new DocumentsMapper();
    }
}
