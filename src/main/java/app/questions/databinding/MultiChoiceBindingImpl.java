/*
 * Implements the multi-choice row binding: setting the view model marks it dirty and requests a
 * rebind, and each binding pass clears the flags and runs the included question header's pending
 * bindings, while the choice list and spinner are not written here.
 */
package app.questions.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Spinner;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import app.questions.SubmitAssessmentViewModel;
import app.questions.databinding.QuestionFieldBinding;
import com.branelor.agwsria.R;

public class MultiChoiceBindingImpl extends MultiChoiceBinding {
    private static final int BR_VIEW_MODEL = 47;
    /**
     * Bit 0x1 marks the view model; the initial value and invalidateAll set every bit, so the
     * first pass runs.
     */
    private static final long DIRTY_ALL = 0x3L;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These numbers are slots in the array that mapBindings fills; the private constructor
        // casts slots 1 to 3 by the same numbers.
        sViewsWithIds.put(R.id.answer_field, 1);
        sViewsWithIds.put(R.id.rv_choices, 2);
        sViewsWithIds.put(R.id.spinner, 3);
    }

    private long mDirtyFlags = DIRTY_ALL;

    public MultiChoiceBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private MultiChoiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (QuestionFieldBinding) bind(bindingComponent, (View) bindings[1], R.layout.question_field), (RecyclerView) bindings[2], (Spinner) bindings[3]);
        setRootTag(root);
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
            // Work still pending in the included header counts too, so the row reports pending
            // bindings while only its header needs binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return this.answerField.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == BR_VIEW_MODEL) {
            setViewModel((SubmitAssessmentViewModel) variable);
            return true;
        }
        // False tells the caller that this layout has no such variable.
        return false;
    }

    @Override
    public void setViewModel(@Nullable SubmitAssessmentViewModel viewModel) {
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
        long dirtyFlags;
        synchronized (this) {
            // Flags are taken and cleared under the lock, so a setter that runs meanwhile marks
            // work for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        this.answerField.executePendingBindings();
    }
}
