/*
 * Binds one folder row and routes its taps. Clicking the row either returns to the enclosing
 * folder or opens the bound folder, and the more button hands the folder to shareFile. Like the
 * file row, it keeps a dirty mask that the setters mark and executeBindings clears, and it writes
 * the name and a pluralised item count on rebind. The parent-row condition appears both in the
 * click listener and in executeBindings, and the two copies must stay equal.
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
import app.documents.ui2.DocumentsListViewModel;
import com.branelor.materials.documents.ui.models.DocumentsFolderUI;

public class DocumentsFolderItemBindingImpl extends DocumentsFolderItemBinding {
    /**
     * Ids recognised by setVariable; viewModel shares its id with the other bindings' view-model
     * variable.
     */
    private static final int BR_FOLDER = 106;
    private static final int BR_VIEW_MODEL = 47;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root and slots 1 to 4 are these views, hence the 5 slots requested from
        // mapBindings.
        sViewsWithIds.put(R.id.folder_icon, 1);
        sViewsWithIds.put(R.id.name_text, 2);
        sViewsWithIds.put(R.id.count_text, 3);
        sViewsWithIds.put(R.id.more_button, 4);
    }

    private long mDirtyFlags = -1;

    public DocumentsFolderItemBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private DocumentsFolderItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (ImageButton) bindings[4]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // The open folder heads its list as the parent row: tapping it goes up; any other folder opens.
        root.setOnClickListener(view -> {
            // Copied to a local so that the null check, the parent test and the call all see the
            // same folder.
            DocumentsFolderUI folder = mFolder;
            if (mViewModel != null && folder != null) {
                // A parent row that is also the root directory falls to openFolder rather than
                // popFolder.
                if (folder.isParentFolder() && !folder.isRootDirectory()) {
                    mViewModel.popFolder();
                } else {
                    mViewModel.openFolder(folder);
                }
            }
        });
        this.moreButton.setOnClickListener(view -> {
            if (mViewModel != null && mFolder != null) {
                // Folders are passed to shareFile, the same method the file row calls.
                mViewModel.shareFile(mFolder);
            }
        });
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 requests a full refresh; it keeps hasPendingBindings true until
            // executeBindings runs.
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
        // Returns false for ids that belong to other layouts.
        if (variableId == BR_FOLDER) {
            setFolder((DocumentsFolderUI) variable);
            return true;
        }
        if (variableId == BR_VIEW_MODEL) {
            setViewModel((DocumentsListViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setFolder(@Nullable DocumentsFolderUI folder) {
        this.mFolder = folder;
        synchronized (this) {
            // Held under the lock because executeBindings reads and clears the same mask.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR_FOLDER);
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
        DocumentsFolderUI folder = mFolder;
        if (folder != null) {
            // The same test as the click listener, so the row that is marked as parent is also the
            // row whose tap goes up.
            boolean parentRow = folder.isParentFolder() && !folder.isRootDirectory();
            // The parent row gets a fixed marker and a space in front of the folder name, while
            // other rows show the name alone.
            this.nameText.setText(parentRow ? "\u2191 " + folder.getFolderName() : folder.getFolderName());
            // The count is used both to pick the plural form and as the format argument: 3 items
            // selects the form for 3 and fills in "3". With a null folder, both texts keep their
            // previous values.
            this.countText.setText(getRoot().getResources().getQuantityString(R.plurals.documents_items_count, folder.getItemsCount(), folder.getItemsCount()));
        }
    }
}
