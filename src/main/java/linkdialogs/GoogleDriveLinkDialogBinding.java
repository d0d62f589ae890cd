/*
 * Abstract binding for google_drive_link_dialog_fragment that holds the layout's link input and
 * confirm button. Its static methods inflate or bind the layout through ViewDataBinding and cast
 * the result to this type.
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

/** Data binding of layout google_drive_link_dialog_fragment; variables: none. */
public abstract class GoogleDriveLinkDialogBinding extends ViewDataBinding {
    @NonNull
    public final LinkInput linkInput;
    @NonNull
    public final MaterialButton confirmButton;


    /**
     * Called by the subclass with the views it found by id; localFieldCount is how many observed
     * fields the base class tracks.
     */
    protected GoogleDriveLinkDialogBinding(Object bindingComponent, View root, int localFieldCount, LinkInput linkInput, MaterialButton confirmButton) {
        super(bindingComponent, root, localFieldCount);
        this.linkInput = linkInput;
        this.confirmButton = confirmButton;
    }



    @NonNull
    public static GoogleDriveLinkDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component; with attachToRoot true the new view is added
        // to root.
        return ViewDataBinding.<GoogleDriveLinkDialogBinding>inflateInternal(inflater, R.layout.google_drive_link_dialog_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GoogleDriveLinkDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the caller places the root view itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GoogleDriveLinkDialogBinding bind(@NonNull View view) {
        return (GoogleDriveLinkDialogBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.google_drive_link_dialog_fragment);
    }
}
