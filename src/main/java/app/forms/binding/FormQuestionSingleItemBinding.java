/*
 * Holds the title, description, radio group and counter view of one single-choice question row,
 * and creates instances by inflating that row layout or binding an existing view. DataBindingUtil
 * returns the concrete subclass for this layout. The constructor only stores views that were
 * already found. The adapter fills radioGroup with one button per option and uses counterView as
 * the error indicator.
 */
package app.forms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout form_question_single_item: a question with one choice.
 */
public abstract class FormQuestionSingleItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.widget.TextView description;
    @NonNull
    public final android.widget.RadioGroup radioGroup;
    @NonNull
    public final android.widget.TextView counterView;


    protected FormQuestionSingleItemBinding(Object component, View root, int localFieldCount, android.widget.TextView title, android.widget.TextView description, android.widget.RadioGroup radioGroup, android.widget.TextView counterView) {
        super(component, root, localFieldCount);
        this.title = title;
        this.description = description;
        this.radioGroup = radioGroup;
        this.counterView = counterView;
    }


    @NonNull
    public static FormQuestionSingleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the parent only resolves layout params; the RecyclerView
        // attaches the row itself.
        return DataBindingUtil.inflate(inflater, com.branelor.agwsria.R.layout.form_question_single_item, root, attachToRoot);
    }

    @NonNull
    public static FormQuestionSingleItemBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, com.branelor.agwsria.R.layout.form_question_single_item, null, false);
    }

    public static FormQuestionSingleItemBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
