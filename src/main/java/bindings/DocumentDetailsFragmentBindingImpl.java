/*
 * Fills the document details screen's name, size, owner and date texts from a DocumentUI that may
 * be a file or a folder. Each setter stores its variable, sets a dirty bit and requests a rebind.
 * The framework later runs executeBindings, which clears the bits and rewrites all five texts from
 * the current document.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.branelor.agwsria.R;
import android.widget.TextView;
import app.documents.ui2.DocumentDetailsViewModel;
import com.branelor.materials.documents.ui.models.DocumentUI;
import com.branelor.materials.documents.ui.models.DocumentsFileUI;
import com.branelor.materials.documents.ui.models.DocumentsFolderUI;
import com.google.android.material.appbar.MaterialToolbar;

public class DocumentDetailsFragmentBindingImpl extends DocumentDetailsFragmentBinding {
    /**
     * setVariable accepts only these two ids and returns false for any other.
     */
    private static final int BR_FILE = 105;
    private static final int BR_VIEW_MODEL = 47;
    /**
     * Maps each view id of the layout to its slot in the array that mapBindings fills. Slot 0 is
     * the root, so the toolbar is slot 1 and the updated-date text is slot 7, matching the casts
     * in the private constructor.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.name_text, 2);
        sViewsWithIds.put(R.id.size_label, 3);
        sViewsWithIds.put(R.id.size_text, 4);
        sViewsWithIds.put(R.id.owner_text, 5);
        sViewsWithIds.put(R.id.created_text, 6);
        sViewsWithIds.put(R.id.updated_text, 7);
    }

    /**
     * Bit 0x1 marks a changed variable and 0x2 a full invalidation. The starting -1 sets every
     * bit, so hasPendingBindings is true until the first pass.
     */
    private long mDirtyFlags = -1;

    public DocumentDetailsFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        // 8 slots: the root plus the seven mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private DocumentDetailsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts depend on the slot numbers in sViewsWithIds; changing one without the other
        // throws ClassCastException or binds the wrong view.
        super(bindingComponent, root, 0, (MaterialToolbar) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first frame is bound even if no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every access to mDirtyFlags takes the instance lock, so a setter running on another
        // thread cannot lose a bit.
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == BR_FILE) {
            setFile((DocumentUI) variable);
            return true;
        }
        if (variableId == BR_VIEW_MODEL) {
            setViewModel((DocumentDetailsViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setFile(@Nullable DocumentUI file) {
        this.mFile = file;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR_FILE);
        requestRebind();
    }

    @Override
    public void setViewModel(@Nullable DocumentDetailsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR_VIEW_MODEL);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The 0 passed to the base constructor means no observable fields are tracked, so there is
        // nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared before the variables are read, so a setter that runs during
            // this pass sets its bit again and schedules another pass.
            mDirtyFlags = 0;
        }
        DocumentUI document = mFile;
        // A null document, or any other DocumentUI subtype, matches neither branch and leaves the
        // views as they were.
        if (document instanceof DocumentsFileUI) {
            DocumentsFileUI file = (DocumentsFileUI) document;
            // An empty display name falls back to the file name, e.g. name "" with file name
            // "notes.pdf" shows "notes.pdf".
            this.nameText.setText(file.getName().isEmpty() ? file.getFileName() : file.getName());
            this.sizeText.setText(file.getFileSize());
            this.ownerText.setText(file.getOwner().getName());
            this.createdText.setText(file.getCreatedAt());
            this.updatedText.setText(file.getUpdatedAt());
        } else if (document instanceof DocumentsFolderUI) {
            DocumentsFolderUI folder = (DocumentsFolderUI) document;
            this.nameText.setText(folder.getFolderName());
            // For a folder the size text is a plural string picked by the item count, which is
            // also the format argument, so 1 item and 5 items get different forms.
            this.sizeText.setText(getRoot().getResources().getQuantityString(R.plurals.documents_items_count, folder.getItemsCount(), folder.getItemsCount()));
            this.ownerText.setText(folder.getDetails().getOwner().getName());
            this.createdText.setText(folder.getDetails().getCreatedAt());
            this.updatedText.setText(folder.getDetails().getUpdatedAt());
        }
    }
}
