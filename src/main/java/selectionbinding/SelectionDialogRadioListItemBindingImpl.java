/*
 * Binds a radio-button row to one NamedId and the SelectionViewModel. Its label is the item's
 * name, and it is checked exactly when the view model's selectedItems list contains the item. The
 * list is observed as field 0, so whenever it changes every visible row recomputes its checked
 * state. Clicks forward the item, together with the singleSelection and minOneSelected values, to
 * toggleItem.
 */
package selectionbinding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import java.util.List;

import app.model.NamedId;
import selection.SelectionViewModel;

public class SelectionDialogRadioListItemBindingImpl extends SelectionDialogRadioListItemBinding {
    /** BR ids of the variables "item" and "viewModel". */
    public static final int BR_ITEM = 27;
    public static final int BR_VIEW_MODEL = 47;

    /**
     * Bits: 0x1 selectedItems changed, 0x2 item set, 0x4 viewModel set, 0x8 full invalidate. The
     * constructor's invalidateAll replaces the -1.
     */
    private long mDirtyFlags = -1;

    public SelectionDialogRadioListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private SelectionDialogRadioListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (RadioButton) bindings[0]);
        this.rbItem.setTag(null);
        setRootTag(root);
        // android:onClick="@{() -> viewModel.toggleItem(viewModel.singleSelection, viewModel.minOneSelected, item)}"
        this.rbItem.setOnClickListener(view -> {
            SelectionViewModel viewModel = mViewModel;
            NamedId item = mItem;
            if (viewModel != null && item != null) {
                viewModel.toggleItem(Boolean.TRUE.equals(viewModel.getSingleSelection().getValue()), Boolean.TRUE.equals(viewModel.getMinOneSelected().getValue()), item);
            }
        });
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR_ITEM);
        requestRebind();
    }

    @Override
    public void setViewModel(@Nullable SelectionViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR_VIEW_MODEL);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is viewModel.selectedItems.
        if (localFieldId == 0) {
            synchronized (this) {
                // Returning true asks the base class to schedule a rebind.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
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
        SelectionViewModel viewModel = mViewModel;
        // All four bits fall under 0xf, so any pending change updates the label and the checked
        // state together.
        if ((dirtyFlags & 0xfL) != 0) {
            LiveData<List<NamedId>> selectedLive = null;
            if (viewModel != null) {
                selectedLive = (LiveData) viewModel.getSelectedItems();
            }
            // Slot 0 follows the current viewModel's list; a null viewModel passes null and drops
            // the old observer.
            updateLiveDataRegistration(0, selectedLive);
            List<NamedId> selected = selectedLive != null ? selectedLive.getValue() : null;
            // android:text="@{item.name}" android:checked="@{viewModel.selectedItems.contains(item)}"
            this.rbItem.setText(item != null ? item.getName() : null);
            // For example, if selected holds only A, row A is checked and row B is not; a null
            // item or list unchecks the button.
            this.rbItem.setChecked(item != null && selected != null && selected.contains(item));
        }
    }
}
