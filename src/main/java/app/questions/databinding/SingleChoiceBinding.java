/*
 * Declares the single-choice question row: the nested question_field binding, a RecyclerView of
 * choices and a Spinner. It also keeps a viewModel variable in mViewModel. setViewModel is left to
 * SingleChoiceBindingImpl, while getViewModel returns the last value set, or null until then.
 * inflate builds the row from layout question_single_choice_answer with the default binding
 * component.
 */
package app.questions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.questions.SubmitAssessmentViewModel;
import app.questions.databinding.QuestionFieldBinding;
import com.branelor.agwsria.R;

/** Data binding of layout question_single_choice_answer; variables: viewModel. */
public abstract class SingleChoiceBinding extends ViewDataBinding {
    @NonNull
    public final QuestionFieldBinding answerField;
    /**
     * rvChoices and spinner are only exposed; no binding code here feeds them data.
     */
    @NonNull
    public final RecyclerView rvChoices;
    @NonNull
    public final Spinner spinner;
    /**
     * setViewModel writes this field, and no binding expression here reads it.
     */
    @Nullable
    protected SubmitAssessmentViewModel mViewModel;

    protected SingleChoiceBinding(Object bindingComponent, View root, int localFieldCount, QuestionFieldBinding answerField, RecyclerView rvChoices, Spinner spinner) {
        super(bindingComponent, root, localFieldCount);
        this.answerField = answerField;
        this.rvChoices = rvChoices;
        this.spinner = spinner;
    }

    public abstract void setViewModel(@Nullable SubmitAssessmentViewModel viewModel);

    @Nullable
    public SubmitAssessmentViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static SingleChoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<SingleChoiceBinding>inflateInternal(inflater, R.layout.question_single_choice_answer, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SingleChoiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
