/*
 * Applies the chosen file to the document actions dialog: its name becomes the title, and the
 * download and copy-link rows follow whether it has an address. setFile stores the file, sets
 * dirty bit 0x1 and requests a rebind. executeBindings, run later by the framework, clears the
 * flags and reads the file again, so only the latest file is shown.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.branelor.agwsria.R;
import android.widget.TextView;
import com.branelor.materials.documents.ui.models.DocumentsFileUI;

public class DocumentsInteractionDialogBindingImpl extends DocumentsInteractionDialogBinding {
    private static final int BR_FILE = 105;
    /**
     * Slot 0 is the root; slots 1 to 8 follow the order of the base constructor's parameters,
     * title first and details last.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_text, 1);
        sViewsWithIds.put(R.id.open_option, 2);
        sViewsWithIds.put(R.id.download_option, 3);
        sViewsWithIds.put(R.id.copy_link_option, 4);
        sViewsWithIds.put(R.id.rename_option, 5);
        sViewsWithIds.put(R.id.move_option, 6);
        sViewsWithIds.put(R.id.delete_option, 7);
        sViewsWithIds.put(R.id.details_option, 8);
    }

    /**
     * All bits are set at construction, so hasPendingBindings is true until the first pass runs.
     */
    private long mDirtyFlags = -1;

    public DocumentsInteractionDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        // 9 slots: the root and the eight mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private DocumentsInteractionDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to TextView, so a view of another type at these ids fails here at
        // construction.
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Schedules a first pass with flag 0x2 so the dialog is bound even if setFile is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
        // Any id other than the file's returns false and changes nothing.
        if (variableId == BR_FILE) {
            setFile((DocumentsFileUI) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setFile(@Nullable DocumentsFileUI file) {
        this.mFile = file;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR_FILE);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before mFile is read, so a setFile during this pass marks the binding again
            // and another pass follows.
            mDirtyFlags = 0;
        }
        DocumentsFileUI file = mFile;
        // A null file leaves the title and both rows as they were; nothing is hidden.
        if (file != null) {
            this.titleText.setText(file.getName().isEmpty() ? file.getFileName() : file.getName());
            // Only files with an address can be downloaded or have their link copied.
            int linkVisibility = file.getUrl().isEmpty() ? android.view.View.GONE : android.view.View.VISIBLE;
            // Both rows share one value. An empty address hides both with GONE, which also removes
            // their space; a non-empty address shows both.
            this.downloadOption.setVisibility(linkVisibility);
            this.copyLinkOption.setVisibility(linkVisibility);
        }
    }
}
