/*
 * Finds the three views of the notes screen and otherwise keeps only the dirty-flag bookkeeping
 * the base class needs. With no variables and no binding expressions, a pass only clears the flags
 * and writes no view.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.branelor.agwsria.R;

public class StudentNotesFragmentBindingImpl extends StudentNotesFragmentBinding {
    /**
     * A single bit. invalidateAll sets it so one pass runs, and after that pass hasPendingBindings
     * returns false.
     */
    private static final long DIRTY_ALL = 0x1L;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.notes_list, 1);
        sViewsWithIds.put(R.id.empty_state, 2);
        sViewsWithIds.put(R.id.loading_view, 3);
    }

    private long mDirtyFlags = DIRTY_ALL;

    public StudentNotesFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        // Four slots: the root plus the list, the empty-state text and the loading indicator.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private StudentNotesFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[1], (TextView) bindings[2], (ProgressBar) bindings[3]);
        setRootTag(root);
        // Schedules the first pass; its only effect is to clear the flag.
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
        // The layout has no variables, so every id returns false and nothing is stored.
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
            // Clearing the flags is the whole effect of a pass; without it, hasPendingBindings
            // would stay true.
            mDirtyFlags = 0;
        }
    }
}
