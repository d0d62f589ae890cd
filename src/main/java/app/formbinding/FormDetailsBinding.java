/*
 * Holds the four views of the form details screen and the view model bound to it, and creates
 * instances from the layout or from an existing view. The inflate overloads and bind go through
 * DataBindingUtil, which returns the concrete subclass for this layout. The constructor only
 * stores views that were already found. setViewModel is left to that subclass, while getViewModel
 * reads the shared mViewModel field it writes.
 */
package app.formbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout form_details_fragment: one submittable form: toolbar, the questions, submit and the privacy policy link.
 */
public abstract class FormDetailsBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.appbar.MaterialToolbar toolbar;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView questionsList;
    @NonNull
    public final com.google.android.material.button.MaterialButton submitButton;
    @NonNull
    public final android.widget.TextView privacyPolicy;
    /**
     * Null until setViewModel is called; the subclass stores here what getViewModel returns.
     */
    @Nullable
    protected app.forms.details.FormV2DetailsViewModel mViewModel;

    protected FormDetailsBinding(Object component, View root, int localFieldCount, com.google.android.material.appbar.MaterialToolbar toolbar, androidx.recyclerview.widget.RecyclerView questionsList, com.google.android.material.button.MaterialButton submitButton, android.widget.TextView privacyPolicy) {
        super(component, root, localFieldCount);
        this.toolbar = toolbar;
        this.questionsList = questionsList;
        this.submitButton = submitButton;
        this.privacyPolicy = privacyPolicy;
    }

    public abstract void setViewModel(@Nullable app.forms.details.FormV2DetailsViewModel viewModel);

    @Nullable
    public app.forms.details.FormV2DetailsViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FormDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.branelor.agwsria.R.layout.form_details_fragment, root, attachToRoot);
    }

    @NonNull
    public static FormDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout params are not resolved against a container, and the
        // view stays detached until the caller adds it.
        return DataBindingUtil.inflate(inflater, com.branelor.agwsria.R.layout.form_details_fragment, null, false);
    }

    public static FormDetailsBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
