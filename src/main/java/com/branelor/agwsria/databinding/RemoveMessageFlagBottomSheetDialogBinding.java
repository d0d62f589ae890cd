/*
 * Gives the owner of the remove-flag sheet its remove button as a public final field. Instances
 * come only from the static methods. These hand the remove_message_flag_bottom_sheet_dialog layout
 * to DataBindingUtil, which inflates or binds the view and returns the implementation built for
 * that layout.
 */
package com.branelor.agwsria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the remove-flag sheet: its confirm button.
 */
public abstract class RemoveMessageFlagBottomSheetDialogBinding extends ViewDataBinding {
    @NonNull
    public final Button removeButton;

    /**
     * localFieldCount is how many observable fields are watched; the implementation passes 0.
     */
    protected RemoveMessageFlagBottomSheetDialogBinding(Object component, View root, int localFieldCount, Button removeButton) {
        super(component, root, localFieldCount);
        this.removeButton = removeButton;
    }

    @NonNull
    public static RemoveMessageFlagBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.branelor.agwsria.R.layout.remove_message_flag_bottom_sheet_dialog, root, attachToRoot);
    }

    @NonNull
    public static RemoveMessageFlagBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching; the caller places the root view.
        return DataBindingUtil.inflate(inflater, com.branelor.agwsria.R.layout.remove_message_flag_bottom_sheet_dialog, null, false);
    }

    public static RemoveMessageFlagBottomSheetDialogBinding bind(@NonNull View view) {
        // The view must be the root of this layout. If it already has a binding, that binding is
        // returned instead of a new one.
        return DataBindingUtil.bind(view);
    }
}
