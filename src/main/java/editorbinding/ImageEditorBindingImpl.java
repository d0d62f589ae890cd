/*
 * Concrete binding of the image editor layout. The constructor maps the inflated views into an
 * array indexed through sViewsWithIds, hands them to the base class and schedules a first bind.
 * Dirty flags, guarded by the object's monitor, record changes, and executeBindings only clears
 * them.
 */
package editorbinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.branelor.agwsria.R;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import app.imageedit.ImageEditViewModel;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.theartofdev.edmodo.cropper.CropImageView;

public class ImageEditorBindingImpl extends ImageEditorBinding {
    /**
     * The only variable id setVariable accepts; any other id returns false.
     */
    private static final int BR_VIEW_MODEL = 47;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array; slot 0 is the root, so slots 1 to 8
        // follow the base constructor's order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.crop_image_view, 2);
        sViewsWithIds.put(R.id.delete_area, 3);
        sViewsWithIds.put(R.id.description_text, 4);
        sViewsWithIds.put(R.id.images_list, 5);
        sViewsWithIds.put(R.id.progress_bar, 6);
        sViewsWithIds.put(R.id.done_button, 7);
        sViewsWithIds.put(R.id.crop_done_button, 8);
    }

    /**
     * Starts with every bit set, so hasPendingBindings is true even before the first
     * invalidateAll.
     */
    private long mDirtyFlags = -1;

    public ImageEditorBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        // 9 slots: the root plus the eight views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ImageEditorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (MaterialToolbar) bindings[1], (CropImageView) bindings[2], (FrameLayout) bindings[3], (EditText) bindings[4], (RecyclerView) bindings[5], (ProgressBar) bindings[6], (MaterialButton) bindings[7], (MaterialButton) bindings[8]);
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
            setViewModel((ImageEditViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ImageEditViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // The lock keeps this update and the reset in executeBindings from interleaving.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR_VIEW_MODEL);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (count 0), so no change is reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
