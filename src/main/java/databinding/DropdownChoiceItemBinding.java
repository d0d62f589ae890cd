/*
 * Holds the checkbox of a dropdown_choice_item row and three bound values: the AnswerChoiceUI
 * shown, the SubmitAssessmentViewModel that handles clicks and selection, and an isMultiple flag.
 * Only the inflate factories are offered. The concrete subclass fills the checkbox and implements
 * the three setters, whose stored values the getters return.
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
import java.lang.Boolean;

/** Data binding of layout dropdown_choice_item; variables: item, viewModel, isMultiple. */
public abstract class DropdownChoiceItemBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox choiceCheck;
    /**
     * The answer choice this row shows. It is null until setItem is called.
     */
    @Nullable
    protected AnswerChoiceUI mItem;
    @Nullable
    protected SubmitAssessmentViewModel mViewModel;
    /**
     * Boxed, so it can also be null when no value has been set.
     */
    @Nullable
    protected Boolean mIsMultiple;

    protected DropdownChoiceItemBinding(Object bindingComponent, View root, int localFieldCount, CheckBox choiceCheck) {
        super(bindingComponent, root, localFieldCount);
        this.choiceCheck = choiceCheck;
    }

    /**
     * A recycled row receives a new item here. The subclass re-observes selection when the item
     * differs from the one it last observed.
     */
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

    public abstract void setIsMultiple(@Nullable Boolean isMultiple);

    @Nullable
    public Boolean getIsMultiple() {
        return mIsMultiple;
    }

    @NonNull
    public static DropdownChoiceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Pass the dropdown's container with attachToRoot false so the row takes its layout
        // parameters without being added.
        return ViewDataBinding.<DropdownChoiceItemBinding>inflateInternal(inflater, R.layout.dropdown_choice_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DropdownChoiceItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
