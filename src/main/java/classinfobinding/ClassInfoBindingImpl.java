/*
 * Tracks pending work in a bitmask: bits 0 to 2 follow the title, loading and error LiveData, and
 * bit 3 follows the view model variable. Setters and LiveData changes set bits and request a
 * rebind. executeBindings takes and clears the mask under the lock, re-registers observers on the
 * current view model's LiveData, and updates only the views whose bits are set.
 */
package classinfobinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.agwsria.R;

import classinfo.ClassInfoViewModel;

/**
 * What the layout's binding expressions do: the title shows the view model's title, the progress
 * its loading state and the error text its error state.
 */
public class ClassInfoBindingImpl extends ClassInfoBinding {
    /**
     * Each local field id is also its dirty bit position, giving bit values title 1, loading 2 and
     * error 4.
     */
    private static final int FIELD_TITLE = 0;
    private static final int FIELD_LOADING = 1;
    private static final int FIELD_ERROR = 2;
    private static final long DIRTY_VIEW_MODEL = 1L << 3;
    /**
     * (1 << 4) - 1 = 15, which is the three field bits plus DIRTY_VIEW_MODEL (8).
     */
    private static final long DIRTY_ALL = (1L << 4) - 1;
    /** The "viewModel" variable id the mapper knows. */
    private static final int BR_VIEW_MODEL = 47;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These ids fill bindings slots 1 to 4; slot 0 is cast to the container LinearLayout.
        sViewsWithIds.put(R.id.class_info_title, 1);
        sViewsWithIds.put(R.id.class_info_progress, 2);
        sViewsWithIds.put(R.id.class_info_error, 3);
        sViewsWithIds.put(R.id.teachers_list, 4);
    }

    private long mDirtyFlags = DIRTY_ALL;

    public ClassInfoBindingImpl(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 5, null, sViewsWithIds));
    }

    private ClassInfoBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 3, (LinearLayout) bindings[0], (TextView) bindings[1],
                (ProgressBar) bindings[2], (TextView) bindings[3], (RecyclerView) bindings[4]);
        setRootTag(root);
        // The first bind runs with no view model, so the title is cleared and progress and error
        // are hidden.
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
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == BR_VIEW_MODEL) {
            setViewModel((ClassInfoViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(ClassInfoViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= DIRTY_VIEW_MODEL;
        }
        notifyPropertyChanged(BR_VIEW_MODEL);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids outside 0 to 2 return false, leaving the mask untouched and asking for no rebind.
        if (localFieldId < 0 || localFieldId > FIELD_ERROR) {
            return false;
        }
        synchronized (this) {
            // Example: a change in the loading LiveData (slot 1) sets bit value 2, so only the
            // progress bar is updated on the next pass.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            // Taking and clearing the mask under the lock means changes arriving mid-bind set
            // fresh bits for another pass.
            dirty = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ClassInfoViewModel viewModel = mViewModel;
        LiveData<String> title = viewModel != null ? viewModel.getTitle() : null;
        LiveData<Boolean> loading = viewModel != null ? viewModel.getLoading() : null;
        LiveData<Boolean> error = viewModel != null ? viewModel.getError() : null;
        // Registration runs on every pass, so a new view model moves the observers to its
        // LiveData, and a null one unregisters all three.
        updateLiveDataRegistration(FIELD_TITLE, title);
        updateLiveDataRegistration(FIELD_LOADING, loading);
        updateLiveDataRegistration(FIELD_ERROR, error);
        // Either a view's field bit or the view model bit triggers that view; after setViewModel
        // the mask is 8, so all three views update.
        if ((dirty & ((1L << FIELD_TITLE) | DIRTY_VIEW_MODEL)) != 0) {
            classInfoTitle.setText(title != null ? title.getValue() : null);
        }
        if ((dirty & ((1L << FIELD_LOADING) | DIRTY_VIEW_MODEL)) != 0) {
            // A null LiveData or a null value counts as false, so progress and error default to
            // GONE.
            boolean isLoading = loading != null && Boolean.TRUE.equals(loading.getValue());
            classInfoProgress.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        }
        if ((dirty & ((1L << FIELD_ERROR) | DIRTY_VIEW_MODEL)) != 0) {
            boolean isError = error != null && Boolean.TRUE.equals(error.getValue());
            classInfoError.setVisibility(isError ? View.VISIBLE : View.GONE);
        }
    }
}
