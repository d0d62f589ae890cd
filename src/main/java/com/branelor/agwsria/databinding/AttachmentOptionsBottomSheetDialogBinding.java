/*
 * Holds typed references to the four option TextViews of the
 * attachment_options_bottom_sheet_dialog layout, and gives static entry points that inflate or
 * bind that layout through DataBindingUtil. Callers use inflate to create the sheet's views and
 * bind when the view already exists. The subclass constructor receives views already looked up by
 * id and stores them in the final fields, so they are set once and never reassigned.
 */
package com.branelor.agwsria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the attach sheet: documents, images and the two attach variants.
 */
public abstract class AttachmentOptionsBottomSheetDialogBinding extends ViewDataBinding {
    @NonNull
    public final TextView primaryOption;
    @NonNull
    public final TextView secondaryOption;
    @NonNull
    public final TextView withoutImagesOption;
    @NonNull
    public final TextView withImagesOption;

    /**
     * localFieldCount goes straight to ViewDataBinding; the four TextViews are stored as given,
     * with no check that they match the layout's ids.
     */
    protected AttachmentOptionsBottomSheetDialogBinding(Object component, View root, int localFieldCount, TextView primaryOption, TextView secondaryOption, TextView withoutImagesOption, TextView withImagesOption) {
        super(component, root, localFieldCount);
        this.primaryOption = primaryOption;
        this.secondaryOption = secondaryOption;
        this.withoutImagesOption = withoutImagesOption;
        this.withImagesOption = withImagesOption;
    }

    @NonNull
    public static AttachmentOptionsBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the inflated views are added to root; otherwise root is used
        // only to build layout parameters.
        return DataBindingUtil.inflate(inflater, com.branelor.agwsria.R.layout.attachment_options_bottom_sheet_dialog, root, attachToRoot);
    }

    @NonNull
    public static AttachmentOptionsBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and attachToRoot false, so the caller
        // must attach the returned root view itself.
        return DataBindingUtil.inflate(inflater, com.branelor.agwsria.R.layout.attachment_options_bottom_sheet_dialog, null, false);
    }

    /**
     * Returns the binding for a view that is already inflated; unlike inflate, no annotation
     * promises a non-null result.
     */
    public static AttachmentOptionsBottomSheetDialogBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
