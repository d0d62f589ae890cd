/*
 * Holds one subscribe row's name text and check box, along with the ClassItem for the row and the
 * menu view model. The concrete subclass decides how the two abstract setters mark the binding
 * dirty. The getters return what was last stored, or null before the first set. Rows come from
 * inflate with a parent and an attach flag, or from bind on an existing row; both go through the
 * schools_menu_subscribe_item layout and the default binding component.
 */
package com.branelor.agwsria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
 * Binding of layout/schools_menu_subscribe_item: one school with its subscribe check box.
 */
public abstract class SchoolsMenuSubscribeItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView subscribeSchoolName;

    /**
     * Typed as CheckBox, so its checked state goes through the CompoundButton methods.
     */
    @NonNull
    public final CheckBox subscribeSwitch;

    @Bindable
    protected ClassItem mItem;

    /**
     * Stored by setViewModel and returned by getViewModel; it is null until set.
     */
    @Bindable
    protected SchoolsMenuViewModel mViewModel;

    /**
     * The fields are assigned once here and do not change afterwards, since they are final.
     */
    protected SchoolsMenuSubscribeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView subscribeSchoolName, CheckBox subscribeSwitch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.subscribeSchoolName = subscribeSchoolName;
        this.subscribeSwitch = subscribeSwitch;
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
    public static SchoolsMenuSubscribeItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With a non-null parent the row gets layout params from it even when attachToRoot is
        // false.
        return ViewDataBinding.<SchoolsMenuSubscribeItemBinding>inflateInternal(inflater, R.layout.schools_menu_subscribe_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SchoolsMenuSubscribeItemBinding bind(@NonNull View view) {
        // The view must be the root of a schools_menu_subscribe_item row, and the result is cast
        // to this type.
        return (SchoolsMenuSubscribeItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.schools_menu_subscribe_item);
    }
}
