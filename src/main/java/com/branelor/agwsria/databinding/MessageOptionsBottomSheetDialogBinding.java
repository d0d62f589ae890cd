/*
 * Declares the binding for a message's options bottom sheet, with translate and report option
 * views and no variables. Both inflate forms call DataBindingUtil.inflate on layout
 * message_options_bottom_sheet_dialog, so the concrete class comes from the app's binding mapper,
 * and the one-argument form inflates detached.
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
 * Binding of a message's options sheet: translate (or show original) and report (or remove flag).
 */
public abstract class MessageOptionsBottomSheetDialogBinding extends ViewDataBinding {
    @NonNull
    public final TextView translateOption;
    @NonNull
    public final TextView reportOption;

    protected MessageOptionsBottomSheetDialogBinding(Object component, View root, int localFieldCount, TextView translateOption, TextView reportOption) {
        super(component, root, localFieldCount);
        this.translateOption = translateOption;
        this.reportOption = reportOption;
    }

    @NonNull
    public static MessageOptionsBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.branelor.agwsria.R.layout.message_options_bottom_sheet_dialog, root, attachToRoot);
    }

    @NonNull
    public static MessageOptionsBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, com.branelor.agwsria.R.layout.message_options_bottom_sheet_dialog, null, false);
    }

    public static MessageOptionsBottomSheetDialogBinding bind(@NonNull View view) {
        // Returns the binding already stored on the view if there is one, and otherwise one the
        // mapper makes for the view's layout.
        return DataBindingUtil.bind(view);
    }
}
