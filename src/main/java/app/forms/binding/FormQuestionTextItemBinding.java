/*
 * Holds the title, description, text input and error text of one text question row, and creates
 * instances by inflating that row layout or binding an existing view. DataBindingUtil returns the
 * concrete subclass for this layout. The constructor only stores views that were already found.
 * The adapter sets the input's type, length filter and text directly, since no variables are
 * declared.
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
 * Binding of layout form_question_text_item: a question answered with text.
 */
public abstract class FormQuestionTextItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.widget.TextView description;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText input;
    @NonNull
    public final android.widget.TextView errorText;


    protected FormQuestionTextItemBinding(Object component, View root, int localFieldCount, android.widget.TextView title, android.widget.TextView description, com.google.android.material.textfield.TextInputEditText input, android.widget.TextView errorText) {
        super(component, root, localFieldCount);
        this.title = title;
        this.description = description;
        this.input = input;
        this.errorText = errorText;
    }


    @NonNull
    public static FormQuestionTextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot stays false for list rows; the RecyclerView adds the inflated row to
        // itself.
        return DataBindingUtil.inflate(inflater, com.branelor.agwsria.R.layout.form_question_text_item, root, attachToRoot);
    }

    @NonNull
    public static FormQuestionTextItemBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, com.branelor.agwsria.R.layout.form_question_text_item, null, false);
    }

    public static FormQuestionTextItemBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
