/*
 * Binds the student overview layout's eight id-tagged views to fields of the base binding: the
 * content area, avatar, name, points, rewards container and list, empty-rewards text and progress
 * bar. It sets no values on them. The constructor maps the views once, tags the root and marks
 * everything dirty. After that the library's binding pass only clears the dirty flags, because
 * this binding accepts no variables and watches no observable fields.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.branelor.agwsria.R;

public class StudentOverviewFragmentBindingImpl extends StudentOverviewFragmentBinding {
    private static final long DIRTY_ALL = 0x1L;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root, so
     * the ids take slots 1 to 8 and the array needs 9 entries.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.content_view, 1);
        sViewsWithIds.put(R.id.iv_avatar, 2);
        sViewsWithIds.put(R.id.name_text, 3);
        sViewsWithIds.put(R.id.points_text, 4);
        sViewsWithIds.put(R.id.rewards_view, 5);
        sViewsWithIds.put(R.id.rewards_list, 6);
        sViewsWithIds.put(R.id.no_rewards_view, 7);
        sViewsWithIds.put(R.id.loading_view, 8);
    }

    private long mDirtyFlags = DIRTY_ALL;

    public StudentOverviewFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private StudentOverviewFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in the layout and the slot number in sViewsWithIds,
        // or inflation fails with a ClassCastException. The 0 reserves no observer slots.
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (ImageView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (LinearLayout) bindings[5], (RecyclerView) bindings[6], (TextView) bindings[7], (ProgressBar) bindings[8]);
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
        // Every variable id is refused, so a caller that sets one gets false and nothing is
        // stored.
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
            mDirtyFlags = 0;
        }
    }
}
