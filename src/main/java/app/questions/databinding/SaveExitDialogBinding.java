/*
 * Holds the three views of the save_exit_dialog layout as final fields: the message text and the
 * exit and submit buttons. inflate builds an instance of a concrete subclass through
 * ViewDataBinding.inflateInternal, using the default binding component. The fields are set once in
 * the constructor and never change after that.
 */
package app.questions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.branelor.agwsria.R;
import com.google.android.material.button.MaterialButton;

/** Data binding of layout save_exit_dialog. */
public abstract class SaveExitDialogBinding extends ViewDataBinding {
    @NonNull
    public final TextView messageText;
    @NonNull
    public final MaterialButton exitButton;
    @NonNull
    public final MaterialButton submitButton;

    /**
     * SaveExitDialogBindingImpl passes 0 for localFieldCount, because this layout observes no
     * fields.
     */
    protected SaveExitDialogBinding(Object bindingComponent, View root, int localFieldCount, TextView messageText, MaterialButton exitButton, MaterialButton submitButton) {
        super(bindingComponent, root, localFieldCount);
        this.messageText = messageText;
        this.exitButton = exitButton;
        this.submitButton = submitButton;
    }

    @NonNull
    public static SaveExitDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<SaveExitDialogBinding>inflateInternal(inflater, R.layout.save_exit_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SaveExitDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false gives a root view that is not added to any parent.
        return inflate(inflater, null, false);
    }
}
