/*
 * Holds the title, description, options list and error text of one choice-list question row, and
 * creates instances by inflating that row layout or binding an existing view. DataBindingUtil
 * returns the concrete subclass for this layout. The constructor only stores views that were
 * already found. With no declared variables, the adapter sets the views directly and gives
 * optionsList its own adapter of the options.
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
 * Binding of layout form_question_multi_item: a question with a list of choices.
 */
public abstract class FormQuestionMultiItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.widget.TextView description;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView optionsList;
    @NonNull
    public final android.widget.TextView errorText;


    protected FormQuestionMultiItemBinding(Object component, View root, int localFieldCount, android.widget.TextView title, android.widget.TextView description, androidx.recyclerview.widget.RecyclerView optionsList, android.widget.TextView errorText) {
        super(component, root, localFieldCount);
        this.title = title;
        this.description = description;
        this.optionsList = optionsList;
        this.errorText = errorText;
    }


    @NonNull
    public static FormQuestionMultiItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The parent only supplies layout params here; with attachToRoot false the RecyclerView
        // adds the row itself.
        return DataBindingUtil.inflate(inflater, com.branelor.agwsria.R.layout.form_question_multi_item, root, attachToRoot);
    }

    @NonNull
    public static FormQuestionMultiItemBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, com.branelor.agwsria.R.layout.form_question_multi_item, null, false);
    }

    public static FormQuestionMultiItemBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
