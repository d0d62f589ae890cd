/*
 * Binds the forms screen by mapping four views by id and putting the title of the view model's
 * form-state LiveData into the toolbar. setViewModel and invalidateAll set dirty bits and request
 * a rebind. executeBindings re-registers the LiveData in observed slot 0 and reads its current
 * value. When that LiveData emits, onFieldChange marks bit 1, so the title follows the data
 * without another setter call.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import app.model.EventsData;
import com.google.android.material.button.MaterialButton;

public class FormsBindingImpl extends FormsBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.branelor.agwsria.R.id.toolbar, 1);
        sViewsWithIds.put(com.branelor.agwsria.R.id.form_container, 2);
        sViewsWithIds.put(com.branelor.agwsria.R.id.submit_button, 3);
        sViewsWithIds.put(com.branelor.agwsria.R.id.status_background, 4);
    }

    // 1: viewModel.formState changed, 2: viewModel, 4: all
    private long mDirtyFlags = -1;

    public FormsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: index 0 and the four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FormsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives room for the single observed LiveData, registered in slot
        // 0.
        super(bindingComponent, root, 1, (com.google.android.material.appbar.MaterialToolbar) bindings[1], (ConstraintLayout) bindings[2], (MaterialButton) bindings[3], (View) bindings[4]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone is enough to pass the mask-7 test in executeBindings, so the first pass
            // always registers the LiveData and sets the title.
            mDirtyFlags = 4L;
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
        // 47 is the id this class reports with notifyPropertyChanged for the view model.
        if (47 == variableId) {
            setViewModel((app.forms.ui.FormsViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable app.forms.ui.FormsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a change from observed slot 0, the form state, counts; any other slot or field id
        // is ignored and returns false.
        if (localFieldId != 0 || fieldId != 0) return false;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.forms.ui.FormsViewModel viewModel = mViewModel;
        // Any of the three bits leads here, so a new view model, a LiveData change and a full
        // refresh all redo the same title work.
        if ((dirtyFlags & 7L) != 0) {
            // The toolbar shows the forms section's title.
            LiveData<EventsData> sectionLive = viewModel != null ? viewModel.getFormState() : null;
            // Passing null, when there is no view model, drops any earlier registration; a new
            // LiveData replaces the old one in the slot.
            updateLiveDataRegistration(0, sectionLive);
            // A LiveData that has no value yet gives null, which leaves the toolbar with no title.
            EventsData section = sectionLive != null ? sectionLive.getValue() : null;
            toolbar.setTitle(section != null ? section.title : null);
        }
    }
}
