/*
 * Declares a teacher row's name and e-mail text views, and the item and viewModel variables a row
 * is bound with; the subclass writes the item into the views. The static inflate goes through
 * DataBindingUtil's default component, and the getters only return what the setters last stored.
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

import com.branelor.agwsria.R;

import classinfo.ClassInfoViewModel;
import classinfo.ui.TeacherUI;

/** Data binding of layout teacher_list_item (one teacher of the class); variables: item, viewModel. */
public abstract class TeacherListItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView teacherName;
    @NonNull
    public final TextView teacherEmail;
    @Nullable
    protected TeacherUI mItem;
    /**
     * No view of the row reads it; it is only stored and returned by getViewModel.
     */
    @Nullable
    protected ClassInfoViewModel mViewModel;

    protected TeacherListItemBinding(Object bindingComponent, View root, int localFieldCount,
            TextView teacherName, TextView teacherEmail) {
        super(bindingComponent, root, localFieldCount);
        this.teacherName = teacherName;
        this.teacherEmail = teacherEmail;
    }

    public abstract void setItem(@Nullable TeacherUI item);

    /**
     * The subclass only stores the value: it sets no dirty bit and schedules no rebind.
     */
    public abstract void setViewModel(@Nullable ClassInfoViewModel viewModel);

    @Nullable
    public TeacherUI getItem() {
        return mItem;
    }

    @Nullable
    public ClassInfoViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static TeacherListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<TeacherListItemBinding>inflateInternal(inflater, R.layout.teacher_list_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
