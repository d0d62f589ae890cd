/*
 * Holds the text view of the dropdown_header_item row and two bound values: the
 * SubmitAssessmentViewModel and the id of the question whose dropdown this header closes. Only the
 * inflate factories are offered. The concrete subclass fills the text view and implements both
 * setters, whose stored values the getters return.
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
import app.questions.SubmitAssessmentViewModel;
import com.branelor.agwsria.R;
import java.lang.String;

/** Data binding of layout dropdown_header_item; variables: viewModel, questionId. */
public abstract class DropdownHeaderItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView selectedText;
    @Nullable
    protected SubmitAssessmentViewModel mViewModel;
    /**
     * Key used to ask the view model for the titles chosen for this question. It is null until
     * setQuestionId is called.
     */
    @Nullable
    protected String mQuestionId;

    protected DropdownHeaderItemBinding(Object bindingComponent, View root, int localFieldCount, TextView selectedText) {
        super(bindingComponent, root, localFieldCount);
        this.selectedText = selectedText;
    }

    public abstract void setViewModel(@Nullable SubmitAssessmentViewModel viewModel);

    @Nullable
    public SubmitAssessmentViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The subclass subscribes again only when the new id is not equal to the one it already
     * follows.
     */
    public abstract void setQuestionId(@Nullable String questionId);

    @Nullable
    public String getQuestionId() {
        return mQuestionId;
    }

    @NonNull
    public static DropdownHeaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates with DataBindingUtil's default component, like the app's other bindings.
        return ViewDataBinding.<DropdownHeaderItemBinding>inflateInternal(inflater, R.layout.dropdown_header_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DropdownHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
