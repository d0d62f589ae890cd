/*
 * Binds a form row, made of a title and a subtitle text view, to a forms2.FormUI, and routes a tap
 * on the row to FormsV2ListViewModel.openForm. The form uses dirty bit 1, the view model bit 2 and
 * invalidateAll bit 4. executeBindings clears the mask and then rebinds the row from both fields.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ThreadItemBindingBaseImpl extends ThreadItemBindingBase {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.branelor.agwsria.R.id.form_title, 1);
        sViewsWithIds.put(com.branelor.agwsria.R.id.form_subtitle, 2);
    }

    private long mDirtyFlags = -1;

    public ThreadItemBindingBaseImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ThreadItemBindingBaseImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[2]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Id 100 goes to setForm and 47 to setViewModel; other ids return false, and a value of
        // the wrong type makes the cast throw.
        if (100 == variableId) {
            setForm((forms2.FormUI) variable);
            return true;
        }
        if (47 == variableId) {
            setViewModel((sytalix.ui.FormsV2ListViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setForm(@Nullable forms2.FormUI form) {
        this.mForm = form;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(100);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable sytalix.ui.FormsV2ListViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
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
        final forms2.FormUI form = mForm;
        final sytalix.ui.FormsV2ListViewModel viewModel = mViewModel;
        if (form != null) {
            formTitle.setText(form.getTitle());
            // The subtitle shows the close date and falls back to the status only when the close
            // date is the empty string. Example: a close date of "" with status "Open" shows
            // "Open", while any non-empty close date is shown whatever the status.
            formSubtitle.setText(form.getCloseDate().isEmpty() ? form.getStatus() : form.getCloseDate());
        }
        // The listener is removed when either the form or the view model is missing. The lambda
        // keeps the form read on this pass, so until the next rebind a tap opens that form.
        getRoot().setOnClickListener(form == null || viewModel == null ? null : v -> viewModel.openForm(form));
    }
}
