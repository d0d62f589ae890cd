/*
 * Declares the three views of the unable-to-save dialog, a message and two buttons, with no data
 * variables. The inflate factories create the layout through data binding's default component, and
 * the concrete binding fills the fields.
 */
package app.databinding;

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

/** Data binding of layout unable_to_save_dialog. */
public abstract class UnableToSaveDialogBinding extends ViewDataBinding {
    @NonNull
    public final TextView messageText;
    @NonNull
    public final MaterialButton continueBtn;
    @NonNull
    public final MaterialButton backToClassroom;

    /**
     * localFieldCount is the number of observed fields; the concrete binding passes 0.
     */
    protected UnableToSaveDialogBinding(Object bindingComponent, View root, int localFieldCount, TextView messageText, MaterialButton continueBtn, MaterialButton backToClassroom) {
        super(bindingComponent, root, localFieldCount);
        this.messageText = messageText;
        this.continueBtn = continueBtn;
        this.backToClassroom = backToClassroom;
    }

    @NonNull
    public static UnableToSaveDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<UnableToSaveDialogBinding>inflateInternal(inflater, R.layout.unable_to_save_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UnableToSaveDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attaching, the returned root view is detached.
        return inflate(inflater, null, false);
    }
}
