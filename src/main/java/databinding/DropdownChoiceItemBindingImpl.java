/*
 * Shows one answer choice as a checkbox that mirrors and changes its selection in the assessment
 * view model. A click forwards the current item to viewModel.onChoiceClicked. executeBindings sets
 * the title and subscribes once per item to viewModel.observeSelected, in observable slot 0. Each
 * value that LiveData emits comes back through onFieldChange as bit 8 and leads to a rebind that
 * re-reads the checked state.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import app.questions.SubmitAssessmentViewModel;
import app.quiz.AnswerChoiceUI;
import com.branelor.agwsria.R;
import java.lang.Boolean;

public class DropdownChoiceItemBindingImpl extends DropdownChoiceItemBinding {
    /**
     * The ids here match what each setter passes to notifyPropertyChanged and what setVariable
     * accepts.
     */
    private static final int BR_ITEM = 27;
    private static final int BR_VIEW_MODEL = 47;
    private static final int BR_IS_MULTIPLE = 106;
    /**
     * Bit 1 is the item, bit 2 the view model, bit 4 isMultiple, and bit 8 a change in the
     * observed selection LiveData. 0xf covers all four.
     */
    private static final long DIRTY_ALL = 0xfL;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.choice_check, 1);
    }

    private long mDirtyFlags = DIRTY_ALL;

    public DropdownChoiceItemBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private DropdownChoiceItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (CheckBox) bindings[1]);
        setRootTag(root);
        // The listener reads the fields at click time, so it always acts on the currently bound
        // item. A click before both item and view model are set does nothing.
        this.choiceCheck.setOnClickListener(v -> {
            AnswerChoiceUI item = mItem;
            SubmitAssessmentViewModel viewModel = mViewModel;
            if (item != null && viewModel != null) viewModel.onChoiceClicked(item);
        });
        // The super call reserved one observable slot (count 1), which the LiveData below uses as
        // slot 0.
        invalidateAll();
    }

    /** android:checked="@{viewModel.observeSelected(item)}", kept for the item it was made for. */
    private LiveData<Boolean> mSelected;
    /**
     * Compared by identity, not equals. A new AnswerChoiceUI object for the same choice still
     * causes a fresh observeSelected call.
     */
    private AnswerChoiceUI mSelectedFor;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                // Bit 8 alone fails the 0x3 test in executeBindings, so a selection change only
                // re-reads mSelected and updates the check mark.
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == BR_ITEM) {
            setItem((AnswerChoiceUI) variable);
            return true;
        }
        if (variableId == BR_VIEW_MODEL) {
            setViewModel((SubmitAssessmentViewModel) variable);
            return true;
        }
        if (variableId == BR_IS_MULTIPLE) {
            setIsMultiple((Boolean) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable AnswerChoiceUI item) {
        this.mItem = item;
        synchronized (this) {
            // Bit 1 is one of the two bits that make executeBindings refresh the title and, for a
            // new item, the subscription.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR_ITEM);
        requestRebind();
    }

    @Override
    public void setViewModel(@Nullable SubmitAssessmentViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR_VIEW_MODEL);
        requestRebind();
    }

    @Override
    public void setIsMultiple(@Nullable Boolean isMultiple) {
        this.mIsMultiple = isMultiple;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR_IS_MULTIPLE);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taken and cleared under the lock, so a bit set by a setter or a LiveData change
            // after this point leads to another pass.
            mDirtyFlags = 0;
        }
        AnswerChoiceUI item = mItem;
        SubmitAssessmentViewModel viewModel = mViewModel;
        // Text and subscription are refreshed only when item or view model changed and an item
        // exists. Otherwise they keep their earlier state.
        if ((dirtyFlags & 0x3L) != 0 && item != null) {
            this.choiceCheck.setText(item.getTitle());
            // With no view model yet, the subscription is postponed. A later setViewModel sets bit
            // 2 and comes back here.
            if (viewModel != null && item != mSelectedFor) {
                mSelectedFor = item;
                mSelected = viewModel.observeSelected(item);
                // Re-registering slot 0 replaces the previous LiveData, so a recycled row stops
                // following the choice it showed before.
                updateLiveDataRegistration(0, mSelected);
            }
        }
        // A null LiveData value is treated like no subscription at all.
        Boolean selected = mSelected != null ? mSelected.getValue() : null;
        // Uses the observed value when there is one, otherwise item.isSelected(). With no item,
        // the box is unchecked. For example, before any emission, an item whose isSelected()
        // returns true shows checked.
        this.choiceCheck.setChecked(selected != null ? selected : item != null && item.isSelected());
    }
}
