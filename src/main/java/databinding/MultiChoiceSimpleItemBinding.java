/*
 * Holds the checkbox of a multi-choice answer row together with the bound answer choice and the
 * assessment view model. inflate builds the concrete subclass through ViewDataBinding with the
 * default component. That subclass's setters store each variable, mark it dirty and schedule the
 * pass that sets the label and checked state.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.questions.SubmitAssessmentViewModel;
import app.quiz.AnswerChoiceUI;
import com.branelor.agwsria.R;

/** Data binding of layout multi_choice_simple_item; variables: item, viewModel. */
public abstract class MultiChoiceSimpleItemBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox choiceButton;
    /**
     * Null until setItem runs. While it is null, clicks are ignored and the title is not written.
     */
    @Nullable
    protected AnswerChoiceUI mItem;
    /**
     * Needed besides the item, because clicks are forwarded to it and it supplies the selected
     * state.
     */
    @Nullable
    protected SubmitAssessmentViewModel mViewModel;

    protected MultiChoiceSimpleItemBinding(Object bindingComponent, View root, int localFieldCount, CheckBox choiceButton) {
        super(bindingComponent, root, localFieldCount);
        this.choiceButton = choiceButton;
    }

    public abstract void setItem(@Nullable AnswerChoiceUI item);

    @Nullable
    public AnswerChoiceUI getItem() {
        return mItem;
    }

    public abstract void setViewModel(@Nullable SubmitAssessmentViewModel viewModel);

    @Nullable
    public SubmitAssessmentViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static MultiChoiceSimpleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component lets app-wide binding adapters apply to this layout.
        return ViewDataBinding.<MultiChoiceSimpleItemBinding>inflateInternal(inflater, R.layout.multi_choice_simple_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MultiChoiceSimpleItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as a null parent with attachToRoot false.
        return inflate(inflater, null, false);
    }
}
