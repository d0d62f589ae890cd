/*
 * Concrete binding that shows the selected ward in wardSelector. executeBindings reads the view
 * model's selectedWard LiveData, registers it as observed field 0, and sets the picker's text and
 * visibility from its current value. When that LiveData emits, onFieldChange sets a dirty bit and
 * returns true, which makes the binding request another pass. Setting a new view model through
 * setViewModel also requests a pass.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.agwsria.R;

import app.di3.DataRepository;
import items.WardItem;

public class ClassesMenuFragmentBindingImpl extends ClassesMenuFragmentBinding {
    /**
     * The same id as in ClassesMenuItemBindingImpl, so one setVariable call with it sets the view
     * model on either binding.
     */
    private static final int BR_VIEW_MODEL = 47;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.action_button, 1);
        sViewsWithIds.put(R.id.title_view, 2);
        sViewsWithIds.put(R.id.ward_selector, 3);
        sViewsWithIds.put(R.id.classes_list, 4);
    }

    private long mDirtyFlags = -1;

    public ClassesMenuFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ClassesMenuFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 1 reserves the single observed slot, which selectedWard uses.
        super(bindingComponent, root, 1, (ImageButton) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (RecyclerView) bindings[4]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        if (variableId == BR_VIEW_MODEL) {
            setViewModel((DataRepository) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable DataRepository viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR_VIEW_MODEL);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0: viewModel.selectedWard, a new choice rebinds the ward's name.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // All flags are cleared, then every value is rebound, whichever bit was set.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        DataRepository viewModel = mViewModel;
        // The ward picker shows the chosen ward's name; without a ward (a student) it is hidden.
        LiveData<WardItem> selectedWard = viewModel != null ? viewModel.getSelectedWard() : null;
        // Replaces the LiveData observed in slot 0: a new view model's selectedWard replaces the
        // old one, and null stops observing. LiveData is only observed once a lifecycle owner has
        // been set on the binding.
        updateLiveDataRegistration(0, selectedWard);
        WardItem ward = selectedWard != null ? selectedWard.getValue() : null;
        // Example: with a selected ward the picker is visible and shows getName(); with none it is
        // GONE and its text is empty.
        this.wardSelector.setVisibility(ward != null ? View.VISIBLE : View.GONE);
        this.wardSelector.setText(ward != null ? ward.getName() : "");
    }
}
