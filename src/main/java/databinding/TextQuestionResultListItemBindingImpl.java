/*
 * Fills one text-question result row from a TextQuestionResultUi. setResult stores the result,
 * sets bit 0x1 and requests a rebind. executeBindings then copies the title, description, points,
 * grade, answer, feedback and reviewer into the views in a single pass. No observable fields are
 * watched, so changes inside a result object appear only after setResult or invalidateAll runs
 * again.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import assessment.ui.QuestionResultUi;
import assessment.ui.QuestionResultUi.TextQuestionResultUi;
import com.branelor.agwsria.R;

public class TextQuestionResultListItemBindingImpl extends TextQuestionResultListItemBinding {
    /**
     * The variable id that setVariable accepts for result; it must equal the id the library passes
     * for this layout's variable.
     */
    private static final int BR_RESULT = 103;
    /**
     * Covers the result bit 0x1, so invalidateAll forces a full rewrite of the row and
     * hasPendingBindings reports true.
     */
    private static final long DIRTY_ALL = 0x3L;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.question_title, 1);
        sViewsWithIds.put(R.id.question_description, 2);
        sViewsWithIds.put(R.id.points_text, 3);
        sViewsWithIds.put(R.id.grade_text, 4);
        sViewsWithIds.put(R.id.answer_text, 5);
        sViewsWithIds.put(R.id.feedback_text, 6);
        sViewsWithIds.put(R.id.reviewer_text, 7);
    }

    private long mDirtyFlags = DIRTY_ALL;

    public TextQuestionResultListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private TextQuestionResultListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root, and the seven views come from slots 1 to 7 in the order of
        // sViewsWithIds. The 0 means no observer slots.
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7]);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == BR_RESULT) {
            setResult((TextQuestionResultUi) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setResult(@Nullable TextQuestionResultUi result) {
        this.mResult = result;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR_RESULT);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        QuestionResultUi.TextQuestionResultUi result = mResult;
        // Both conditions must hold. A null result skips the whole pass, so a reused row keeps the
        // text of its previous result.
        if ((dirtyFlags & 0x1L) != 0 && result != null) {
            this.questionTitle.setText(result.getQuestionTitle());
            this.questionDescription.setText(result.getQuestionDescription());
            // Example: 3 points given out of 5 passes "3" and "5" as the two arguments of
            // graded_points_format.
            this.pointsText.setText(getRoot().getResources().getString(R.string.graded_points_format, String.valueOf(result.getPointsGiven()), String.valueOf(result.getMaxPoints())));
            // The grade is shown as its enum constant name, not as a string resource.
            this.gradeText.setText(result.getGrade().name());
            this.feedbackText.setText(result.getFeedback());
            this.reviewerText.setText(result.getReviewer().getFullName());
            this.answerText.setText(result.getAnswerText());
        }
    }
}
