package app.attachments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.branelor.agwsria.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/** Data binding of layout google_drive_link_dialog_fragment; variables: none. */
public abstract class GoogleDriveLinkDialogFragmentBinding extends ViewDataBinding {
    @NonNull
    public final TextInputEditText linkInput;
    @NonNull
    public final MaterialButton confirmButton;


    protected GoogleDriveLinkDialogFragmentBinding(Object bindingComponent, View root, int localFieldCount, TextInputEditText linkInput, MaterialButton confirmButton) {
        super(bindingComponent, root, localFieldCount);
        this.linkInput = linkInput;
        this.confirmButton = confirmButton;
    }



    @NonNull
    public static GoogleDriveLinkDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<GoogleDriveLinkDialogFragmentBinding>inflateInternal(inflater, R.layout.google_drive_link_dialog_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GoogleDriveLinkDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GoogleDriveLinkDialogFragmentBinding bind(@NonNull View view) {
        return (GoogleDriveLinkDialogFragmentBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.google_drive_link_dialog_fragment);
    }
}
