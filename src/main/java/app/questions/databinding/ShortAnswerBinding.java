/*
 * Declares the short-answer question row: the nested question_field binding, the text input layout
 * and the character counter. It also holds the item and viewModel variables, which
 * ShortAnswerBindingImpl sets and reads while binding. The getters return whatever was last set,
 * or null before any setter runs. inflate builds the row from question_short_answer with the
 * default binding component.
 */
package app.questions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.questions.SubmitAssessmentViewModel;
import app.questions.databinding.QuestionFieldBinding;
import app.quiz.QuestionUI.QuestionTextUI;
import com.branelor.agwsria.R;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/** Data binding of layout question_short_answer; variables: item, viewModel. */
public abstract class ShortAnswerBinding extends ViewDataBinding {
    @NonNull
    public final QuestionFieldBinding answerField;
    @NonNull
    public final TextInputLayout textField;
    @NonNull
    public final MaterialTextView charCounter;
    /**
     * Only setItem writes this field. The implementation's text watcher reads it on each edit to
     * learn which question id the answer belongs to.
     */
    @Nullable
    protected QuestionTextUI mItem;
    /**
     * The same watcher reads this field, and while it is null, typed text is not passed on.
     */
    @Nullable
    protected SubmitAssessmentViewModel mViewModel;

    protected ShortAnswerBinding(Object bindingComponent, View root, int localFieldCount, QuestionFieldBinding answerField, TextInputLayout textField, MaterialTextView charCounter) {
        super(bindingComponent, root, localFieldCount);
        this.answerField = answerField;
        this.textField = textField;
        this.charCounter = charCounter;
    }

    public abstract void setItem(@Nullable QuestionTextUI item);

    @Nullable
    public QuestionTextUI getItem() {
        return mItem;
    }

    public abstract void setViewModel(@Nullable SubmitAssessmentViewModel viewModel);

    @Nullable
    public SubmitAssessmentViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ShortAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ShortAnswerBinding>inflateInternal(inflater, R.layout.question_short_answer, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShortAnswerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
