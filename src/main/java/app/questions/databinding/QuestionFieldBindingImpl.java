/*
 * Writes a question's header: setItem and setAnswers each mark their own dirty bit and request a
 * rebind. When either bit is set and a question is bound, executeBindings fills the title, shows
 * or hides the description and formats the points line from a string resource.
 */
package app.questions.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import app.quiz.QuestionUI;
import com.branelor.agwsria.R;
import java.lang.Integer;

public class QuestionFieldBindingImpl extends QuestionFieldBinding {
    private static final int BR_ITEM = 27;
    private static final int BR_ANSWERS = 104;
    /**
     * Bit 0x1 marks the item and 0x2 the answer count; the initial value and invalidateAll set
     * every bit, so the first pass writes the header.
     */
    private static final long DIRTY_ALL = 0x7L;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These numbers are slots in the array that mapBindings fills; the private constructor
        // casts slots 1 to 3 by the same numbers.
        sViewsWithIds.put(R.id.question_title, 1);
        sViewsWithIds.put(R.id.question_description, 2);
        sViewsWithIds.put(R.id.question_points, 3);
    }

    private long mDirtyFlags = DIRTY_ALL;

    public QuestionFieldBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private QuestionFieldBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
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
        if (variableId == BR_ITEM) {
            setItem((QuestionUI) variable);
            return true;
        }
        if (variableId == BR_ANSWERS) {
            setAnswers((Integer) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable QuestionUI item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR_ITEM);
        requestRebind();
    }

    @Override
    public void setAnswers(@Nullable Integer answers) {
        this.mAnswers = answers;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR_ANSWERS);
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
            // Flags are taken and cleared under the lock, so a setter that runs meanwhile marks
            // work for the next pass.
            mDirtyFlags = 0;
        }
        QuestionUI item = mItem;
        // A count set while no question is bound is cleared without being written, but the later
        // setItem pass reads the current count, so it still appears.
        if ((dirtyFlags & 0x3L) != 0 && item != null) {
            // "<position>. <title>", the description, and "<points> points · <position> of <answers>"
            this.questionTitle.setText(item.getPosition() + ". " + item.getTitle());
            this.questionDescription.setText(item.getDescription());
            // An empty description removes the view from the layout instead of leaving a blank
            // line.
            this.questionDescription.setVisibility(item.getDescription().isEmpty() ? View.GONE : View.VISIBLE);
            Integer answers = mAnswers;
            // For example, points "5", position "3" and 10 answers pass 5, 3 and 10 to
            // question_points_format; an unset count passes an empty string.
            this.questionPoints.setText(getRoot().getResources().getString(R.string.question_points_format,
                    item.getPoints(), item.getPosition(), answers != null ? String.valueOf(answers) : ""));
        }
    }
}
