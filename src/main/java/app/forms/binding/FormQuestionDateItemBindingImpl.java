/*
 * Finds the date row's four views by id into the base fields and keeps a flag word, guarded by the
 * instance lock, that tells whether a rebind is pending. The row declares no variables and
 * observes no fields, so setVariable and onFieldChange always return false. The only flag ever set
 * is bit 1, from invalidateAll.
 */
package app.forms.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class FormQuestionDateItemBindingImpl extends FormQuestionDateItemBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers match the casts in the private constructor: title 1, description 2, date
        // field 3, error 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.branelor.agwsria.R.id.question_title, 1);
        sViewsWithIds.put(com.branelor.agwsria.R.id.question_description, 2);
        sViewsWithIds.put(com.branelor.agwsria.R.id.date_input, 3);
        sViewsWithIds.put(com.branelor.agwsria.R.id.question_error, 4);
    }

    private long mDirtyFlags = -1;

    public FormQuestionDateItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FormQuestionDateItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[2], (com.google.android.material.textfield.TextInputEditText) bindings[3], (android.widget.TextView) bindings[4]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // After construction the word holds 1, so hasPendingBindings reports true until
            // executeBindings clears it.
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

        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing under the lock keeps a concurrent invalidateAll from being lost
        // between the read and the reset.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

    }
}
