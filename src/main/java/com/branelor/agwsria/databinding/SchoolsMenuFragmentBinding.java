/*
 * Holds the schools menu screen's list, its two buttons and the hint text, plus the view model
 * passed to setViewModel. All inflate overloads lead into the four-argument one, which passes the
 * schools_menu_fragment layout and a binding component to ViewDataBinding.inflateInternal. The
 * short forms use DataBindingUtil's default component, and the one-argument form inflates with no
 * parent. bind casts the binding found for a view of that layout that is already inflated.
 */
package com.branelor.agwsria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.schools.menu.SchoolsMenuViewModel;

import com.branelor.agwsria.R;

/**
 * Binding of layout/schools_menu_fragment: the schools menu list with its add and sign-out buttons
 * and the onboarding tap hint.
 */
public abstract class SchoolsMenuFragmentBinding extends ViewDataBinding {
    @NonNull
    public final Button schoolsMenuAddButton;

    @NonNull
    public final RecyclerView schoolsMenuRecyclerView;

    @NonNull
    public final Button schoolsMenuSignOutButton;

    @NonNull
    public final TextView tvOnboardingTap;

    @Bindable
    protected SchoolsMenuViewModel mViewModel;

    /**
     * The four views arrive already looked up in the inflated tree, so the fields are set before
     * any caller can see the binding.
     */
    protected SchoolsMenuFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button schoolsMenuAddButton, RecyclerView schoolsMenuRecyclerView,
            Button schoolsMenuSignOutButton, TextView tvOnboardingTap) {
        super(_bindingComponent, _root, _localFieldCount);
        this.schoolsMenuAddButton = schoolsMenuAddButton;
        this.schoolsMenuRecyclerView = schoolsMenuRecyclerView;
        this.schoolsMenuSignOutButton = schoolsMenuSignOutButton;
        this.tvOnboardingTap = tvOnboardingTap;
    }

    public abstract void setViewModel(@Nullable SchoolsMenuViewModel viewModel);

    @NonNull
    public static SchoolsMenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component, so this gives the same result as the deprecated overload
        // called with that component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SchoolsMenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The type argument only types the result; the layout id decides which binding
        // inflateInternal builds.
        return ViewDataBinding.<SchoolsMenuFragmentBinding>inflateInternal(inflater, R.layout.schools_menu_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static SchoolsMenuFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached: there is no parent, so the caller attaches the root.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static SchoolsMenuFragmentBinding bind(@NonNull View view) {
        // The view must be the root of schools_menu_fragment, and the result is cast to this type.
        return (SchoolsMenuFragmentBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.schools_menu_fragment);
    }
}
