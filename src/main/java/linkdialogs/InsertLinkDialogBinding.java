/*
 * Abstract binding for insert_link_dialog_fragment with the same two views as
 * GoogleDriveLinkDialogBinding. inflate and bind go through ViewDataBinding and cast its result to
 * this type.
 */
package linkdialogs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.branelor.agwsria.R;
import com.google.android.material.button.MaterialButton;
import app.attachments.LinkInput;

/** Data binding of layout insert_link_dialog_fragment; variables: none. */
public abstract class InsertLinkDialogBinding extends ViewDataBinding {
    @NonNull
    public final LinkInput linkInput;
    @NonNull
    public final MaterialButton confirmButton;


    /**
     * The subclass passes the views it found and its count of observed fields, which go straight
     * to ViewDataBinding.
     */
    protected InsertLinkDialogBinding(Object bindingComponent, View root, int localFieldCount, LinkInput linkInput, MaterialButton confirmButton) {
        super(bindingComponent, root, localFieldCount);
        this.linkInput = linkInput;
        this.confirmButton = confirmButton;
    }



    @NonNull
    public static InsertLinkDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The layout id picks the view tree; root supplies layout params, and attachToRoot decides
        // whether the new view joins it.
        return ViewDataBinding.<InsertLinkDialogBinding>inflateInternal(inflater, R.layout.insert_link_dialog_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static InsertLinkDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand with no parent, leaving the caller to place the root view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InsertLinkDialogBinding bind(@NonNull View view) {
        return (InsertLinkDialogBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.insert_link_dialog_fragment);
    }
}
