/*
 * Declares the data binding for a choice question's result row: eight text views and the result
 * variable. setResult is implemented by the concrete class to store the result and schedule a
 * rebind. inflate goes through inflateInternal with the default binding component, so the layout
 * decides which concrete class is built. The abstract type exposes the views and getResult, so
 * callers can fill or read the row without knowing the implementation.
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
import assessment.ui.QuestionResultUi.ChoiceQuestionResultUi;
import com.branelor.agwsria.R;

/** Data binding of layout choice_question_result_list_item; variables: result. */
public abstract class ChoiceQuestionResultListItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView questionTitle;
    @NonNull
    public final TextView questionDescription;
    @NonNull
    public final TextView pointsText;
    @NonNull
    public final TextView gradeText;
    @NonNull
    public final TextView selectedChoicesText;
    @NonNull
    public final TextView correctChoicesText;
    @NonNull
    public final TextView feedbackText;
    @NonNull
    public final TextView reviewerText;
    /**
     * Stays null until setResult is called, and getResult returns it unchanged.
     */
    @Nullable
    protected ChoiceQuestionResultUi mResult;

    /**
     * localFieldCount is the number of observable slots the subclass tracks. The implementation
     * passes 0, so nothing inside the result is observed.
     */
    protected ChoiceQuestionResultListItemBinding(Object bindingComponent, View root, int localFieldCount, TextView questionTitle, TextView questionDescription, TextView pointsText, TextView gradeText, TextView selectedChoicesText, TextView correctChoicesText, TextView feedbackText, TextView reviewerText) {
        super(bindingComponent, root, localFieldCount);
        this.questionTitle = questionTitle;
        this.questionDescription = questionDescription;
        this.pointsText = pointsText;
        this.gradeText = gradeText;
        this.selectedChoicesText = selectedChoicesText;
        this.correctChoicesText = correctChoicesText;
        this.feedbackText = feedbackText;
        this.reviewerText = reviewerText;
    }

    public abstract void setResult(@Nullable ChoiceQuestionResultUi result);

    @Nullable
    public ChoiceQuestionResultUi getResult() {
        return mResult;
    }

    @NonNull
    public static ChoiceQuestionResultListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the view is added to root. With a null root, the XML root's
        // layout parameters are not applied.
        return ViewDataBinding.<ChoiceQuestionResultListItemBinding>inflateInternal(inflater, R.layout.choice_question_result_list_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ChoiceQuestionResultListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the view unattached.
        return inflate(inflater, null, false);
    }
}
