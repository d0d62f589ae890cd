/*
 * Holds the seven text views of one graded text-answer row and the result it shows, for list code
 * to inflate and fill. inflate goes through inflateInternal with the default binding component,
 * which builds the generated subclass for text_question_result_list_item. That subclass stores its
 * mapped views here and implements setResult. The one-argument inflate returns a row with no
 * parent, for a container to add later.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import assessment.ui.QuestionResultUi.TextQuestionResultUi;
import com.branelor.agwsria.R;

/** Data binding of layout text_question_result_list_item; variables: result. */
public abstract class TextQuestionResultListItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView questionTitle;
    @NonNull
    public final TextView questionDescription;
    @NonNull
    public final TextView pointsText;
    @NonNull
    public final TextView gradeText;
    @NonNull
    public final TextView answerText;
    @NonNull
    public final TextView feedbackText;
    @NonNull
    public final TextView reviewerText;
    /**
     * Set only through setResult. It stays null until then, and a null value leaves the row
     * showing its last bound text.
     */
    @Nullable
    protected TextQuestionResultUi mResult;

    protected TextQuestionResultListItemBinding(Object bindingComponent, View root, int localFieldCount, TextView questionTitle, TextView questionDescription, TextView pointsText, TextView gradeText, TextView answerText, TextView feedbackText, TextView reviewerText) {
        super(bindingComponent, root, localFieldCount);
        this.questionTitle = questionTitle;
        this.questionDescription = questionDescription;
        this.pointsText = pointsText;
        this.gradeText = gradeText;
        this.answerText = answerText;
        this.feedbackText = feedbackText;
        this.reviewerText = reviewerText;
    }

    public abstract void setResult(@Nullable TextQuestionResultUi result);

    @Nullable
    public TextQuestionResultUi getResult() {
        return mResult;
    }

    @NonNull
    public static TextQuestionResultListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The explicit type argument gives the library's generic result this binding's type
        // without a cast.
        return ViewDataBinding.<TextQuestionResultListItemBinding>inflateInternal(inflater, R.layout.text_question_result_list_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TextQuestionResultListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
