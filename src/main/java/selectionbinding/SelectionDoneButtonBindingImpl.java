/*
 * Binds the done button to a SelectionViewModel. Its only behaviour is the click listener, which
 * copies the current selectedItems into resultLive. No view property is bound, so executeBindings
 * just clears the dirty bits, and the rebind requested by setViewModel has no view work to do.
 */
package selectionbinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.branelor.agwsria.R;

import java.util.ArrayList;
import java.util.List;

import app.model.NamedId;
import selection.SelectionViewModel;

public class SelectionDoneButtonBindingImpl extends SelectionDoneButtonBinding {
    /** BR id of the variable "viewModel". */
    public static final int BR_VIEW_MODEL = 47;
    /**
     * b_done goes to slot 1 and the FrameLayout root takes slot 0, hence 2 slots.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.b_done, 1);
    }

    /**
     * Bits: 0x1 viewModel set, 0x2 full invalidate.
     */
    private long mDirtyFlags = -1;

    public SelectionDoneButtonBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private SelectionDoneButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[1]);
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // android:onClick="@{() -> viewModel.resultLive.setValue(viewModel.selectedItems)}"
        this.bDone.setOnClickListener(view -> {
            SelectionViewModel viewModel = mViewModel;
            if (viewModel != null) {
                List<NamedId> selected = viewModel.getSelectedItems().getValue();
                // A fresh ArrayList keeps the published result from following later selection
                // changes. A null list publishes an empty one, so this path never sets null.
                viewModel.getResultLive().setValue(selected != null ? new ArrayList<>(selected) : new ArrayList<>());
            }
        });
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
        if (variableId == BR_VIEW_MODEL) {
            setViewModel((SelectionViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable SelectionViewModel viewModel) {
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
        // Clearing the flags makes hasPendingBindings report false after a bind.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
