/*
 * Declares the view handles of the forms screen and its forms view model variable. The subclass
 * fills the toolbar, form container, submit button and status overlay from mapped slots and
 * implements setViewModel, which drives the toolbar title.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;

/**
 * Binding of layout forms_fragment: the section's title, the container the form is built into,
 * the submit button and the overlay shaded while sending.
 */
public abstract class FormsBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.appbar.MaterialToolbar toolbar;
    @NonNull
    public final ConstraintLayout formContainer;
    @NonNull
    public final MaterialButton submitButton;
    /**
     * A plain View, so callers change only general view properties such as visibility or
     * background on it.
     */
    @NonNull
    public final View statusBackground;
    /**
     * Only set through the subclass's setViewModel; null makes the next pass clear the toolbar
     * title.
     */
    @Nullable
    protected app.forms.ui.FormsViewModel mViewModel;

    protected FormsBinding(Object component, View root, int localFieldCount, com.google.android.material.appbar.MaterialToolbar toolbar, ConstraintLayout formContainer, MaterialButton submitButton, View statusBackground) {
        super(component, root, localFieldCount);
        this.toolbar = toolbar;
        this.formContainer = formContainer;
        this.submitButton = submitButton;
        this.statusBackground = statusBackground;
    }

    public abstract void setViewModel(@Nullable app.forms.ui.FormsViewModel viewModel);

    @Nullable
    public app.forms.ui.FormsViewModel getViewModel() {
        return mViewModel;
    }
}
