/*
 * Declares the instructions dialog binding, with handles for its title, message and two buttons
 * and no variables. Unlike the other bindings here, inflate and bind skip the mapper: inflate
 * always inflates detached, and bind constructs InstructionsDialogBindingImpl directly.
 */
package com.branelor.agwsria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.branelor.agwsria.R;

/**
 * Binding of layout instructions_dialog (no variables).
 */
public abstract class InstructionsDialogBinding extends ViewDataBinding {
    @NonNull
    public final Button actionButton;
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final TextView message;
    @NonNull
    public final TextView title;

    protected InstructionsDialogBinding(Object bindingComponent, View root, int localFieldCount,
            Button actionButton, Button cancelButton, TextView message, TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.cancelButton = cancelButton;
        this.message = message;
        this.title = title;
    }

    @NonNull
    public static InstructionsDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflating with attachToRoot false still lets root supply layout parameters. The view is
        // added only when attachToRoot is true and root is non-null, and the binding wraps this
        // inflated view in both cases.
        View view = inflater.inflate(R.layout.instructions_dialog, root, false);
        if (attachToRoot && root != null) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static InstructionsDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InstructionsDialogBinding bind(@NonNull View view) {
        // Builds a new binding on every call; nothing checks whether the view already carries one.
        return new InstructionsDialogBindingImpl(DataBindingUtil.getDefaultComponent(), view);
    }
}
