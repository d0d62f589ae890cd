/*
 * Shows a summary of the answers chosen for one question in a closed dropdown. The two setters set
 * bits and ask for a rebind. executeBindings subscribes to viewModel.observeSelectedTitles for the
 * current question id in observable slot 0 and shows its value. Each value that LiveData emits
 * comes back through onFieldChange as bit 4, which leads to a pass that re-reads the text.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import app.questions.SubmitAssessmentViewModel;
import com.branelor.agwsria.R;
import java.lang.String;

public class DropdownHeaderItemBindingImpl extends DropdownHeaderItemBinding {
    /**
     * The ids here match what each setter notifies and what setVariable accepts.
     */
    private static final int BR_VIEW_MODEL = 47;
    private static final int BR_QUESTION_ID = 105;
    /**
     * Bit 1 is the view model, bit 2 the question id, and bit 4 a change in the observed titles.
     * 0x7 covers all three.
     */
    private static final long DIRTY_ALL = 0x7L;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.selected_text, 1);
    }

    private long mDirtyFlags = DIRTY_ALL;

    public DropdownHeaderItemBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private DropdownHeaderItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved (count 1) for the titles LiveData.
        super(bindingComponent, root, 1, (TextView) bindings[1]);
        setRootTag(root);
        invalidateAll();
    }

    /** android:text="@{viewModel.observeSelectedTitles(questionId)}", kept for its question. */
    private LiveData<String> mTitles;
    /**
     * Compared with equals, so a fresh String holding the same id keeps the current subscription.
     */
    private String mTitlesFor;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                // Bit 4 alone skips the subscription check in executeBindings and just re-reads
                // mTitles.
                mDirtyFlags |= 0x4L;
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
        if (variableId == BR_VIEW_MODEL) {
            setViewModel((SubmitAssessmentViewModel) variable);
            return true;
        }
        if (variableId == BR_QUESTION_ID) {
            setQuestionId((String) variable);
            return true;
        }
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
    public void setQuestionId(@Nullable String questionId) {
        this.mQuestionId = questionId;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR_QUESTION_ID);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing in one locked block keeps a bit set during this pass for the
            // next one.
            mDirtyFlags = 0;
        }
        SubmitAssessmentViewModel viewModel = mViewModel;
        String questionId = mQuestionId;
        // Subscription needs a view model and a question id. Until both are set, mTitles keeps any
        // earlier LiveData.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null && questionId != null && !questionId.equals(mTitlesFor)) {
            mTitlesFor = questionId;
            mTitles = viewModel.observeSelectedTitles(questionId);
            // Registering in slot 0 drops the LiveData of the previous question, so a recycled
            // header stops following it.
            updateLiveDataRegistration(0, mTitles);
        }
        // A missing subscription or a null value both count as no titles.
        String titles = mTitles != null ? mTitles.getValue() : null;
        // With nothing chosen yet the closed dropdown asks for a choice.
        if (titles == null || titles.isEmpty()) {
            this.selectedText.setText(R.string.select_an_answer);
        } else {
            this.selectedText.setText(titles);
        }
    }
}
