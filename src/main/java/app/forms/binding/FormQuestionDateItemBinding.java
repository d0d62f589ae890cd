/*
 * Holds the title, description, date field and error text of one date question row, and creates
 * instances by inflating that row layout or binding an existing view. Inflation and bind go
 * through DataBindingUtil, which returns the concrete subclass for this layout. The constructor
 * only stores views that were already found. No variables are declared, so the adapter fills a row
 * by setting these views directly.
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
 * Binding of layout form_question_date_item: a question answered with a date.
 */
public abstract class FormQuestionDateItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.widget.TextView description;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText dateInput;
    @NonNull
    public final android.widget.TextView errorText;


    protected FormQuestionDateItemBinding(Object component, View root, int localFieldCount, android.widget.TextView title, android.widget.TextView description, com.google.android.material.textfield.TextInputEditText dateInput, android.widget.TextView errorText) {
        super(component, root, localFieldCount);
        this.title = title;
        this.description = description;
        this.dateInput = dateInput;
        this.errorText = errorText;
    }


    @NonNull
    public static FormQuestionDateItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inside a RecyclerView, attachToRoot must be false because the list adds the row itself;
        // the adapter passes false.
        return DataBindingUtil.inflate(inflater, com.branelor.agwsria.R.layout.form_question_date_item, root, attachToRoot);
    }

    @NonNull
    public static FormQuestionDateItemBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, com.branelor.agwsria.R.layout.form_question_date_item, null, false);
    }

    public static FormQuestionDateItemBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
