/*
 * Binds one document row. It keeps the file and view model set by the caller, records in a dirty
 * mask that something changed, and on rebind writes the display name, size and icon into the row
 * views. Click listeners are installed once in the constructor and read the fields at tap time, so
 * a recycled row acts on the file bound last. Every setter marks the mask and schedules a rebind,
 * and executeBindings clears the mask before it writes the views.
 */
package com.branelor.agwsria.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.branelor.agwsria.R;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import app.documents.ui2.DocumentIcons;
import app.documents.ui2.DocumentPreviewAction;
import app.documents.ui2.DocumentsListViewModel;
import com.branelor.materials.documents.ui.models.DocumentsFileUI;

public class DocumentsFileItemBindingImpl extends DocumentsFileItemBinding {
    /**
     * Ids accepted by setVariable; they must equal the ids that callers pass when they set
     * variables generically.
     */
    private static final int BR_FILE = 105;
    private static final int BR_VIEW_MODEL = 47;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Maps each child id to its slot in the bindings array. Slot 0 is the root, so mapBindings
        // is asked for 5 slots.
        sViewsWithIds.put(R.id.file_icon, 1);
        sViewsWithIds.put(R.id.name_text, 2);
        sViewsWithIds.put(R.id.details_text, 3);
        sViewsWithIds.put(R.id.more_button, 4);
    }

    /**
     * Starts with every bit set, so the binding counts as pending until invalidateAll in the
     * constructor replaces the mask.
     */
    private long mDirtyFlags = -1;

    public DocumentsFileItemBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private DocumentsFileItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 4 hold the views registered in sViewsWithIds, in that order; each cast must
        // match the view type in the layout.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (ImageButton) bindings[4]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // android:onClick="@{() -> viewModel.navigateTo(new DocumentPreviewAction(file))}"
        root.setOnClickListener(view -> {
            // A tap that comes before both variables are set does nothing, because either one may
            // still be null.
            if (mViewModel != null && mFile != null) {
                mViewModel.navigateTo(new DocumentPreviewAction(mFile));
            }
        });
        // android:onClick="@{() -> viewModel.shareFile(file)}"
        this.moreButton.setOnClickListener(view -> {
            if (mViewModel != null && mFile != null) {
                mViewModel.shareFile(mFile);
            }
        });
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full refresh and the setters add bit 0x1; any non-zero mask makes
            // hasPendingBindings return true.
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
        // An unknown id returns false, so the caller can tell that the variable does not belong to
        // this layout.
        if (variableId == BR_FILE) {
            setFile((DocumentsFileUI) variable);
            return true;
        }
        if (variableId == BR_VIEW_MODEL) {
            setViewModel((DocumentsListViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setFile(@Nullable DocumentsFileUI file) {
        this.mFile = file;
        synchronized (this) {
            // The lock keeps this update from racing with a rebind that reads and clears the mask.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR_FILE);
        requestRebind();
    }

    @Override
    public void setViewModel(@Nullable DocumentsListViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR_VIEW_MODEL);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        DocumentsFileUI file = mFile;
        if (file != null) {
            // Falls back to the file name when the display name is empty: a name of "" and a file
            // name of "scan.pdf" show "scan.pdf". With a null file, both texts keep their previous
            // values.
            this.nameText.setText(file.getName().isEmpty() ? file.getFileName() : file.getName());
            this.detailsText.setText(file.getFileSize());
        }
        // Called even when file is null, so a row without a file still passes through setFileIcon.
        DocumentIcons.setFileIcon(this.fileIcon, file);
    }
}
