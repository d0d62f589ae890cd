/*
 * Holds the radio button for one answer choice and the item and assessment view model it is bound
 * to. Inflation goes through inflateInternal with the default DataBindingComponent, and the
 * concrete subclass implements the setters, which schedule a rebind. The getters return the last
 * stored values, which may be null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.questions.SubmitAssessmentViewModel;
import app.quiz.AnswerChoiceUI;
import com.branelor.agwsria.R;

/** Data binding of layout single_choice_simple_item; variables: item, viewModel. */
public abstract class SingleChoiceSimpleItemBinding extends ViewDataBinding {
    /**
     * The only view held; the subclass sets its text and checked state and attaches its click
     * listener.
     */
    @NonNull
    public final RadioButton choiceButton;
    @Nullable
    protected AnswerChoiceUI mItem;
    @Nullable
    protected SubmitAssessmentViewModel mViewModel;

    /**
     * The concrete subclass passes 1 here, for the single LiveData it observes.
     */
    protected SingleChoiceSimpleItemBinding(Object bindingComponent, View root, int localFieldCount, RadioButton choiceButton) {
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
    public static SingleChoiceSimpleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component explicitly, so the binding gets the same
        // component that DataBindingUtil.inflate would use.
        return ViewDataBinding.<SingleChoiceSimpleItemBinding>inflateInternal(inflater, R.layout.single_choice_simple_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SingleChoiceSimpleItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the caller adds the returned root view
        // itself.
        return inflate(inflater, null, false);
    }
}
