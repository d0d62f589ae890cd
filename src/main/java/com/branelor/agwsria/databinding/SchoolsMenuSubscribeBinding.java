/*
 * Holds the subscribe dialog's continue button, school list and title as public final fields, with
 * no bound variables. Every way in ends at inflateInternal or ViewDataBinding.bind with the
 * schools_menu_subscribe layout and DataBindingUtil's default component. The one-argument inflate
 * just delegates, with no parent and no attaching.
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
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.agwsria.R;

/**
 * Binding of layout/schools_menu_subscribe: the "select your schools" dialog with its list and
 * continue button.
 */
public abstract class SchoolsMenuSubscribeBinding extends ViewDataBinding {
    @NonNull
    public final Button continueButton;

    @NonNull
    public final RecyclerView schoolsRecycler;

    @NonNull
    public final TextView schoolsSubscribeTitle;

    /**
     * The views arrive already found; the base class records the root and the count of watched
     * fields.
     */
    protected SchoolsMenuSubscribeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button continueButton, RecyclerView schoolsRecycler, TextView schoolsSubscribeTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.continueButton = continueButton;
        this.schoolsRecycler = schoolsRecycler;
        this.schoolsSubscribeTitle = schoolsSubscribeTitle;
    }

    @NonNull
    public static SchoolsMenuSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation: the caller attaches the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SchoolsMenuSubscribeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // A non-null parent supplies layout params for the root even when attachToRoot is false.
        return ViewDataBinding.<SchoolsMenuSubscribeBinding>inflateInternal(inflater, R.layout.schools_menu_subscribe, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SchoolsMenuSubscribeBinding bind(@NonNull View view) {
        // Works on a view already inflated from this layout; the result is cast to this type.
        return (SchoolsMenuSubscribeBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.schools_menu_subscribe);
    }
}
