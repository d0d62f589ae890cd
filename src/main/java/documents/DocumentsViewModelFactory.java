/*
 * Each get() returns a new DocumentsViewModel built with no arguments; InstanceHolder keeps one
 * factory instance to reuse.
 */
package documents;

import app.documents.ui2.DocumentsViewModel;

/** Builds the documents screens' shared view model. */
public final class DocumentsViewModelFactory implements dagger.internal.Factory {
    @Override
    public DocumentsViewModel get() {
        return new DocumentsViewModel();
    }

    public static final class InstanceHolder {
        public static final DocumentsViewModelFactory INSTANCE = new DocumentsViewModelFactory();
    }
}
