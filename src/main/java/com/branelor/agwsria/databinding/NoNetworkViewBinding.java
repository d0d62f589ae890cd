/*
 * Exposes the offline notice's action button as a public final field. Instances come from the
 * static inflate and bind methods, which pass the no_network_view layout to DataBindingUtil.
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
 * Binding of the offline notice with its retry button.
 */
public abstract class NoNetworkViewBinding extends ViewDataBinding {
    @NonNull
    public final Button actionBtn;

    /**
     * The button arrives already found in the inflated tree and stays fixed for the life of the
     * binding.
     */
    protected NoNetworkViewBinding(Object component, View root, int localFieldCount, Button actionBtn) {
        super(component, root, localFieldCount);
        this.actionBtn = actionBtn;
    }

    @NonNull
    public static NoNetworkViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the notice is added to root straight away. A null root leaves it
        // unattached.
        return DataBindingUtil.inflate(inflater, com.branelor.agwsria.R.layout.no_network_view, root, attachToRoot);
    }

    @NonNull
    public static NoNetworkViewBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, com.branelor.agwsria.R.layout.no_network_view, null, false);
    }

    public static NoNetworkViewBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
