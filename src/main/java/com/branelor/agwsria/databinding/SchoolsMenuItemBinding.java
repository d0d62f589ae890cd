/*
 * Keeps one school row's name and caption views, together with the ClassItem it shows and the
 * menu's view model. Subclasses implement the two setters to store a value and mark it dirty. The
 * getters return the last value stored, or null before any set. Rows are made through inflate with
 * a parent and an attach flag, or through bind on an existing row root; both use the
 * schools_menu_item layout and DataBindingUtil's default component.
 */
package com.branelor.agwsria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.model.ClassItem;
import app.schools.menu.SchoolsMenuViewModel;

import com.branelor.agwsria.R;

/**
 * Binding of layout/schools_menu_item: one school of the schools menu, its name and description.
 */
public abstract class SchoolsMenuItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView schoolsMenuItemCaption;

    @NonNull
    public final TextView schoolsMenuItemName;

    /**
     * The row's data; the implementation reads name, description and selected from it.
     */
    @Bindable
    protected ClassItem mItem;

    @Bindable
    protected SchoolsMenuViewModel mViewModel;

    /**
     * Both views arrive already found in the inflated row.
     */
    protected SchoolsMenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView schoolsMenuItemCaption, TextView schoolsMenuItemName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.schoolsMenuItemCaption = schoolsMenuItemCaption;
        this.schoolsMenuItemName = schoolsMenuItemName;
    }

    public abstract void setItem(@Nullable ClassItem item);

    @Nullable
    public ClassItem getItem() {
        return mItem;
    }

    public abstract void setViewModel(@Nullable SchoolsMenuViewModel viewModel);

    @Nullable
    public SchoolsMenuViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static SchoolsMenuItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // There is no overload without a parent here; pass null and false to inflate a detached
        // row.
        return ViewDataBinding.<SchoolsMenuItemBinding>inflateInternal(inflater, R.layout.schools_menu_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SchoolsMenuItemBinding bind(@NonNull View view) {
        // The view must be the root of a schools_menu_item row.
        return (SchoolsMenuItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.schools_menu_item);
    }
}
