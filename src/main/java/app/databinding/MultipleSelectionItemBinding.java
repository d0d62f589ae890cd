/*
 * Declares the views and the option variable of a multi-select option row, plus static factories
 * that inflate or bind the multiple_selection_item layout through DataBindingUtil; the concrete
 * binding fills the fields and pushes the option into them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout multiple_selection_item: one option of a multi-select question.
 */
public abstract class MultipleSelectionItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout itemLayout;
    @NonNull
    public final android.widget.CheckBox optionMark;
    @NonNull
    public final android.widget.TextView optionTitle;
    /**
     * This is written by the concrete setOption and returned by getOption; it stays null until an
     * option is set.
     */
    @Nullable
    protected app.question.AnswerOption mOption;

    protected MultipleSelectionItemBinding(Object component, View root, int localFieldCount, android.widget.LinearLayout itemLayout, android.widget.CheckBox optionMark, android.widget.TextView optionTitle) {
        super(component, root, localFieldCount);
        this.itemLayout = itemLayout;
        this.optionMark = optionMark;
        this.optionTitle = optionTitle;
    }

    public abstract void setOption(@Nullable app.question.AnswerOption option);

    @Nullable
    public app.question.AnswerOption getOption() {
        return mOption;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the row is not added to
     * it.
     */
    @NonNull
    public static MultipleSelectionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.branelor.agwsria.R.layout.multiple_selection_item, root, attachToRoot);
    }

    @NonNull
    public static MultipleSelectionItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the inflated row has no layout parameters from one and is returned
        // unattached.
        return DataBindingUtil.inflate(inflater, com.branelor.agwsria.R.layout.multiple_selection_item, null, false);
    }

    /**
     * Returns the binding for a view already inflated from multiple_selection_item, rather than
     * inflating a new one.
     */
    public static MultipleSelectionItemBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
