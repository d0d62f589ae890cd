/*
 * Implements the report-message binding by mapping six views by id into fixed slots. Because it
 * has no variables and observes no fields, setVariable rejects every id and a binding pass only
 * clears the pending flag. The class exists so the views can be reached through typed fields.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;

public class FragmentReportMessageBindingImpl extends FragmentReportMessageBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 6 match, in order, the casts in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.branelor.agwsria.R.id.toolbar, 1);
        sViewsWithIds.put(com.branelor.agwsria.R.id.tv_report_reason, 2);
        sViewsWithIds.put(com.branelor.agwsria.R.id.rg_reasons, 3);
        sViewsWithIds.put(com.branelor.agwsria.R.id.et_report, 4);
        sViewsWithIds.put(com.branelor.agwsria.R.id.tv_char_counter, 5);
        sViewsWithIds.put(com.branelor.agwsria.R.id.btn_report, 6);
    }

    private long mDirtyFlags = -1;

    public FragmentReportMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: index 0 and the six id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private FragmentReportMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (MaterialToolbar) bindings[1], (TextView) bindings[2], (RadioGroup) bindings[3], (TextInputEditText) bindings[4], (TextView) bindings[5], (Button) bindings[6]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag, meaning a full refresh, and it is pending until the first
            // pass.
            mDirtyFlags = 1L;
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
        // No variables are declared, so every id, including 47, is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The pass writes no views; it only clears the flag so hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }
}
