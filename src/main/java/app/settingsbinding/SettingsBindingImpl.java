/*
 * Binds the settings layout to a SettingsViewModel. Nine views, from the toolbar down to the
 * version text, are found once through an id-to-slot table and passed in slot order to the
 * superclass constructor. A single dirty mask, guarded by synchronizing on the binding, records a
 * view-model change as bit 1 and a full invalidation as bit 2. executeBindings takes and clears
 * that mask but writes nothing to the views.
 */
package app.settingsbinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class SettingsBindingImpl extends SettingsBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.branelor.agwsria.R.id.toolbar, 1);
        sViewsWithIds.put(com.branelor.agwsria.R.id.tab_text, 2);
        sViewsWithIds.put(com.branelor.agwsria.R.id.language_text, 3);
        sViewsWithIds.put(com.branelor.agwsria.R.id.group_count_text, 4);
        sViewsWithIds.put(com.branelor.agwsria.R.id.groups_list, 5);
        sViewsWithIds.put(com.branelor.agwsria.R.id.privacy_policy, 6);
        sViewsWithIds.put(com.branelor.agwsria.R.id.terms_of_use, 7);
        sViewsWithIds.put(com.branelor.agwsria.R.id.sign_out, 8);
        sViewsWithIds.put(com.branelor.agwsria.R.id.version_text, 9);
    }

    private long mDirtyFlags = -1;

    public SettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 10 is one more than the highest slot in sViewsWithIds (9), because slots
        // are used directly as indexes. Slot 0 is not read by the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private SettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (com.google.android.material.appbar.MaterialToolbar) bindings[1], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[4], (androidx.recyclerview.widget.RecyclerView) bindings[5], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[9]);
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
        // Only variable id 47 is accepted. The cast throws ClassCastException if a value of
        // another type is passed, while null passes through and clears the view model. Any other
        // id returns false, which tells the caller this layout has no such variable.
        if (47 == variableId) {
            setViewModel((app.media.settings.SettingsViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable app.media.settings.SettingsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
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
