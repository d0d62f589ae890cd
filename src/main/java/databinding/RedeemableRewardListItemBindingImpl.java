/*
 * Concrete binding for the reward row. It maps name_text and value_text to slots 1 and 2. With no
 * variables, its dirty state is one bit that invalidateAll sets and executeBindings clears.
 * setVariable and onFieldChange always return false, so no data reaches the views through the
 * binding itself.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.branelor.agwsria.R;

public class RedeemableRewardListItemBindingImpl extends RedeemableRewardListItemBinding {
    /**
     * A single bit is enough because, with no variables, the only state to track is whether a pass
     * is due.
     */
    private static final long DIRTY_ALL = 0x1L;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.name_text, 1);
        sViewsWithIds.put(R.id.value_text, 2);
    }

    /**
     * Starts dirty, so hasPendingBindings is true until the first pass.
     */
    private long mDirtyFlags = DIRTY_ALL;

    public RedeemableRewardListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        // Three slots: index 0 plus the two ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private RedeemableRewardListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2]);
        setRootTag(root);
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
            // The pass only clears the flag; no view is written.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
