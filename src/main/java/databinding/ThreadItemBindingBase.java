/*
 * Declares the two text views and the form and view-model variables of one form row, so list code
 * can inflate the row and set both variables. The concrete subclass implements the two setters and
 * turns the pair into a title, a subtitle and a click handler. Both inflate overloads and bind go
 * through DataBindingUtil with forms_v2_list_item, which selects that subclass.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout forms_v2_list_item: one submittable form of the list; a tap opens it.
 */
public abstract class ThreadItemBindingBase extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView formTitle;
    @NonNull
    public final android.widget.TextView formSubtitle;
    /**
     * These hold whatever the setters last received, and either may be null until both variables
     * are set.
     */
    @Nullable
    protected forms2.FormUI mForm;
    @Nullable
    protected sytalix.ui.FormsV2ListViewModel mViewModel;

    protected ThreadItemBindingBase(Object component, View root, int localFieldCount, android.widget.TextView formTitle, android.widget.TextView formSubtitle) {
        super(component, root, localFieldCount);
        this.formTitle = formTitle;
        this.formSubtitle = formSubtitle;
    }

    public abstract void setForm(@Nullable forms2.FormUI form);

    @Nullable
    public forms2.FormUI getForm() {
        return mForm;
    }

    public abstract void setViewModel(@Nullable sytalix.ui.FormsV2ListViewModel viewModel);

    @Nullable
    public sytalix.ui.FormsV2ListViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ThreadItemBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.branelor.agwsria.R.layout.forms_v2_list_item, root, attachToRoot);
    }

    @NonNull
    public static ThreadItemBindingBase inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the row has no parent layout parameters until a container
        // adds it.
        return DataBindingUtil.inflate(inflater, com.branelor.agwsria.R.layout.forms_v2_list_item, null, false);
    }

    public static ThreadItemBindingBase bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
