/*
 * Concrete binding for behavior_activity_log_fragment that resolves its five views by id and keeps
 * a single dirty bit. The layout declares no variables or observed fields, so setVariable and
 * onFieldChange always refuse, and executeBindings only clears the pending state. The flag is read
 * and written under the instance lock, because requestRebind can run executeBindings later than
 * the call that set the flag.
 */
package com.branelor.agwsria.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.branelor.agwsria.R;

public class BehaviorActivityLogFragmentBindingImpl extends BehaviorActivityLogFragmentBinding {
    /**
     * One bit is enough because nothing else is tracked; both the initial value and invalidateAll
     * use it.
     */
    private static final long DIRTY_ALL = 0x1L;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each id's number is its slot in the mapBindings array: content_view lands in slot 1 and
        // becomes contentView, loading_view in slot 5 and becomes loadingView.
        sViewsWithIds.put(R.id.content_view, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.empty_view, 3);
        sViewsWithIds.put(R.id.footer_view, 4);
        sViewsWithIds.put(R.id.loading_view, 5);
    }

    private long mDirtyFlags = DIRTY_ALL;

    public BehaviorActivityLogFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        // 6 is the array size: the root's slot 0 plus the five id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private BehaviorActivityLogFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (RecyclerView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (ProgressBar) bindings[5]);
        setRootTag(root);
        // Sets the dirty bit and requests a rebind, so the pending state clears on the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = DIRTY_ALL;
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing happen in one locked step, so an invalidateAll from another
            // thread either lands before the snapshot or sets the flag again afterwards.
            mDirtyFlags = 0;
        }
    }
}
