/*
 * Serves two unrelated bindings from one class over raw providers. The id chosen at construction
 * decides both what get() builds and how first and second are cast.
 */
package common;

import app.attachments.AttachmentViewModel;
import app.attachments.mapping.AttachmentMapper;
import app.attachments2.AttachmentsRepository;
import app.forms.repository.FormElementsRepository;
import forms.FormsApi;

import javax.inject.Provider;

/**
 * Case-indexed factory over two providers: case 1 the attachments sheet's view model (attachments
 * repository and mapper), case 2 a school form's elements repository over the forms API.
 */
public final class CommonSwitchingFactory implements dagger.internal.Factory {
    /**
     * The providers are raw types, so the casts in get() are the only type check. A provider of
     * the wrong type fails with ClassCastException when get() runs.
     */
    private final Provider first;

    private final Provider second;

    private final int id;

    public CommonSwitchingFactory(Provider first, Provider second, int id) {
        this.first = first;
        this.second = second;
        this.id = id;
    }

    @Override
    public Object get() {
        switch (id) {
            case 1:
                return new AttachmentViewModel((AttachmentsRepository) first.get(), (AttachmentMapper) second.get());
            // Case 2 reads only first, and second is never called.
            case 2:
                // The form mapper is the binding's other dependency; the repository maps the
                // elements itself.
                return new FormElementsRepository((FormsApi) first.get());
            default:
                throw new AssertionError(id);
        }
    }
}
