package messageslistbinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import app.helpers.NavigationViewModel;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Concrete binding that resolves the three views through mapBindings and tracks a dirty bitmask
 * for its single variable. setViewModel sets bit 1 and requests a rebind, and invalidateAll sets
 * both bits. executeBindings only clears the flags, so the stored view model is never written into
 * any view.
 */
public class MessagesListBindingImpl extends MessagesListBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each view id maps to a slot in the bindings array. The private constructor reads slots 1
        // to 3 from the four that mapBindings is asked for.
        sViewsWithIds.put(com.branelor.agwsria.R.id.toolbar, 1);
        sViewsWithIds.put(com.branelor.agwsria.R.id.messages_recycler, 2);
        sViewsWithIds.put(com.branelor.agwsria.R.id.send_button, 3);
    }

    /**
     * Starts with all bits set (-1) until the constructor's invalidateAll sets it to 3.
     */
    private long mDirtyFlags = -1;

    public MessagesListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private MessagesListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (MaterialToolbar) bindings[1], (RecyclerView) bindings[2], (FloatingActionButton) bindings[3]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 3 is binary 11, marking both tracked bits dirty before the rebind is requested.
            mDirtyFlags = 3L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, that is, until executeBindings has run.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 47 is accepted and routed to setViewModel. Any other id returns false,
        // telling the caller this layout has no such variable.
        if (47 == variableId) {
            setViewModel((NavigationViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable NavigationViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Listeners for id 47 are told about the change before the rebind is scheduled.
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (localFieldCount is 0), so no field change triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears every dirty bit under the lock, and no view receives a value.
            mDirtyFlags = 0;
        }
    }
}
