/*
 * Binds a list header row whose only view, the root TextView, shows the item's name. setItem flags
 * a change and requests a rebind. executeBindings clears the flags and sets the text when an item
 * change or a full invalidate is pending. The viewModel is only stored, since no expression here
 * reads it, and no field is observed.
 */
package selectionbinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.model.NamedId;
import selection.SelectionViewModel;

public class SelectionDialogListHeaderBindingImpl extends SelectionDialogListHeaderBinding {
    /** BR ids of the variables "item" and "viewModel". */
    public static final int BR_ITEM = 27;
    public static final int BR_VIEW_MODEL = 47;

    /**
     * Bits: 0x1 item set, 0x4 full invalidate; setViewModel sets neither.
     */
    private long mDirtyFlags = -1;

    public SelectionDialogListHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        // One slot and no id map: the root is the only bound view, and it is the TextView itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private SelectionDialogListHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[0]);
        this.tvHeader.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        if (variableId == BR_ITEM) {
            setItem((NamedId) variable);
        } else if (variableId == BR_VIEW_MODEL) {
            setViewModel((SelectionViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setItem(@Nullable NamedId item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR_ITEM);
        requestRebind();
    }

    @Override
    public void setViewModel(@Nullable SelectionViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the constructor passes 0 local fields and none is ever registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NamedId item = mItem;
        // 0x5 is 0x1 | 0x4. A null item clears the text rather than leaving the previous row's
        // name.
        if ((dirtyFlags & 0x5L) != 0) {
            // android:text="@{item.name}"
            this.tvHeader.setText(item != null ? item.getName() : null);
        }
    }
}
