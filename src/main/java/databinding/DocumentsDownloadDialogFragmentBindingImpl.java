/*
 * Writes the chosen file's full name into the download dialog. The constructor maps the two views,
 * clears the root's plain tag, ties the root to this binding and schedules a first pass. setFile
 * stores the file, flags it and asks for a rebind. executeBindings then clears the mask and
 * composes the name whenever a file is set.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.branelor.agwsria.R;
import android.widget.TextView;
import com.branelor.materials.documents.ui.models.DocumentsFileUI;
import com.google.android.material.button.MaterialButton;

public class DocumentsDownloadDialogFragmentBindingImpl extends DocumentsDownloadDialogFragmentBinding {
    /**
     * Id accepted by setVariable and reported by setFile through notifyPropertyChanged.
     */
    private static final int BR_FILE = 105;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.file_name_text, 1);
        sViewsWithIds.put(R.id.download_button, 2);
    }

    private long mDirtyFlags = -1;

    public DocumentsDownloadDialogFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        // The array has three slots: root, name text and button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private DocumentsDownloadDialogFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (MaterialButton) bindings[2]);
        ((View) bindings[0]).setTag(null);
        // The root's plain tag is cleared first. setRootTag then links this binding to the root so
        // that bind can find it later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings true until the next executeBindings.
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
            setFile((DocumentsFileUI) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setFile(@Nullable DocumentsFileUI file) {
        this.mFile = file;
        synchronized (this) {
            // setFile sets bit 1 while invalidateAll sets bit 2. executeBindings ignores both and
            // only clears them.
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
            // Clearing the mask first means a setFile racing with this pass leaves a fresh bit and
            // triggers another pass.
            mDirtyFlags = 0;
        }
        DocumentsFileUI file = mFile;
        if (file != null) {
            // Name and extension are joined with a dot, so "report" and "pdf" give "report.pdf".
            // With a null file, the last text shown stays in place.
            this.fileNameText.setText(file.getFileName() + "." + file.getFileExtension());
        }
    }
}
