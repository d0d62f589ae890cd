/*
 * Implements the action layout's binding. The views are located once by id, and the only live
 * logic ties the progress bar and the add-link row to the view model's loading and max-links
 * LiveData. setViewModel and invalidateAll mark the binding dirty and request a rebind.
 * executeBindings then subscribes to the view model when a lifecycle owner is present and copies
 * the current values onto the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.branelor.agwsria.R;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import app.attachments.AttachmentViewModel;

public class ActionBindingImpl extends ActionBinding {
    private static final int BR_VIEW_MODEL = 47;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Maps each view id to its slot in the array that mapBindings fills; slot 0 is the root,
        // so the views take slots 1 to 11.
        sViewsWithIds.put(R.id.cl_main, 1);
        sViewsWithIds.put(R.id.cl_take_action, 2);
        sViewsWithIds.put(R.id.iv_bottom_sheet_back, 3);
        sViewsWithIds.put(R.id.ll_add_image, 4);
        sViewsWithIds.put(R.id.ll_add_video, 5);
        sViewsWithIds.put(R.id.ll_add_document, 6);
        sViewsWithIds.put(R.id.ll_add_link, 7);
        sViewsWithIds.put(R.id.images_list_r_v, 8);
        sViewsWithIds.put(R.id.progress, 9);
        sViewsWithIds.put(R.id.title_text, 10);
        sViewsWithIds.put(R.id.loading_text, 11);
    }

    /**
     * Starts with every bit set, so the first check reports pending bindings.
     */
    private long mDirtyFlags = -1;
    private AttachmentViewModel observedViewModel;

    public ActionBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private ActionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (LinearLayout) bindings[2], (ImageView) bindings[3], (LinearLayout) bindings[4], (LinearLayout) bindings[5], (LinearLayout) bindings[6], (LinearLayout) bindings[7], (RecyclerView) bindings[8], (ProgressBar) bindings[9], (TextView) bindings[10], (TextView) bindings[11]);
        ((View) bindings[0]).setTag(null);
        // Tags the root with this binding, so a later bind on the same view can find it.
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
        // Any other id returns false, which tells the caller the layout has no such variable.
        if (variableId == BR_VIEW_MODEL) {
            setViewModel((AttachmentViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable AttachmentViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR_VIEW_MODEL);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared before the views are read, so a rebind requested during this
            // pass is not lost.
            mDirtyFlags = 0;
        }
        AttachmentViewModel viewModel = mViewModel;
        if (viewModel == null) {
            // With no view model, the views keep whatever state they had.
            return;
        }
        // The sheet follows the upload: a spinner while it runs, the add options while allowed.
        LifecycleOwner owner = getLifecycleOwner();
        // Observers are added once per view model object. Without a lifecycle owner nothing is
        // observed, and only the current values are applied.
        if (owner != null && observedViewModel != viewModel) {
            observedViewModel = viewModel;
            viewModel.getLoading().observe(owner, value -> requestRebind());
            viewModel.getMaxLinksReached().observe(owner, value -> requestRebind());
        }
        // A null or false loading value hides the spinner, and a null max-links value leaves the
        // link option enabled.
        this.progress.setVisibility(Boolean.TRUE.equals(viewModel.getLoading().getValue()) ? android.view.View.VISIBLE : android.view.View.GONE);
        this.llAddLink.setEnabled(!Boolean.TRUE.equals(viewModel.getMaxLinksReached().getValue()));
    }
}
