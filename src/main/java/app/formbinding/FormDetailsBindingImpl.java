/*
 * Binds a form-details layout to a FormV2DetailsViewModel. Four views (a toolbar, a question list,
 * a submit button and a privacy-policy text) are looked up once and handed to the superclass.
 * Which inputs changed is kept in a bit mask: setting the view model marks bit 1, and
 * invalidateAll replaces the mask with bit 2. executeBindings later reads and clears the mask
 * under the same lock and writes no values to the views.
 */
package app.formbinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class FormDetailsBindingImpl extends FormDetailsBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the array built by mapBindings. The slot numbers must
        // match the indexes cast in the private constructor, so adding a view means a new entry
        // here, a larger array size and a new cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.branelor.agwsria.R.id.toolbar, 1);
        sViewsWithIds.put(com.branelor.agwsria.R.id.questions_list, 2);
        sViewsWithIds.put(com.branelor.agwsria.R.id.submit_button, 3);
        sViewsWithIds.put(com.branelor.agwsria.R.id.privacy_policy, 4);
    }

    /**
     * Starts at -1, with every bit set, so hasPendingBindings reports true until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1;

    public FormDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FormDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (com.google.android.material.appbar.MaterialToolbar) bindings[1], (androidx.recyclerview.widget.RecyclerView) bindings[2], (com.google.android.material.button.MaterialButton) bindings[3], (android.widget.TextView) bindings[4]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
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
        if (47 == variableId) {
            setViewModel((app.forms.details.FormV2DetailsViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable app.forms.details.FormV2DetailsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Listeners are notified under the same id, 47, that setVariable accepts, and then a
        // rebind is requested. The dirty bit is set first, under the lock, so the scheduled
        // executeBindings sees it.
        notifyPropertyChanged(47);
        super.requestRebind();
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
