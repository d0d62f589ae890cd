/*
 * Declares the binding for a failed message's bottom sheet, with its retry and delete option views
 * and no variables. inflate and bind go through DataBindingUtil, which asks the app's binding
 * mapper for the class that matches layout message_failed_bottom_sheet_dialog.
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
 * Binding of a failed message's sheet: retry or delete.
 */
public abstract class MessageFailedBottomSheetDialogBinding extends ViewDataBinding {
    @NonNull
    public final TextView retryOption;
    @NonNull
    public final TextView deleteOption;

    protected MessageFailedBottomSheetDialogBinding(Object component, View root, int localFieldCount, TextView retryOption, TextView deleteOption) {
        super(component, root, localFieldCount);
        this.retryOption = retryOption;
        this.deleteOption = deleteOption;
    }

    @NonNull
    public static MessageFailedBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.branelor.agwsria.R.layout.message_failed_bottom_sheet_dialog, root, attachToRoot);
    }

    @NonNull
    public static MessageFailedBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form, with no parent and attachToRoot false.
        return DataBindingUtil.inflate(inflater, com.branelor.agwsria.R.layout.message_failed_bottom_sheet_dialog, null, false);
    }

    public static MessageFailedBottomSheetDialogBinding bind(@NonNull View view) {
        // DataBindingUtil.bind reuses a binding already stored on the view and otherwise creates
        // one through the mapper.
        return DataBindingUtil.bind(view);
    }
}
