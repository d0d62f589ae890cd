/*
 * Holds the close Button and the RecyclerView of the class section menu, plus a
 * ClassSectionMenuViewModel variable that the subclass sets. Fields are assigned once in the
 * constructor; the view model is read back through getViewModel and stays null until set.
 */
package com.branelor.agwsria.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import sectionmenu.ClassSectionMenuViewModel;

/**
 * Binding of layout class_section_menu_fragment: the class's sections and a close button.
 */
public abstract class ClassSectionMenuBinding extends ViewDataBinding {
    public final Button btnClose;
    public final RecyclerView recyclerView;

    protected ClassSectionMenuViewModel mViewModel;

    protected ClassSectionMenuBinding(DataBindingComponent component, View root, int localFieldCount,
            Button btnClose, RecyclerView recyclerView) {
        super(component, root, localFieldCount);
        this.btnClose = btnClose;
        this.recyclerView = recyclerView;
    }

    /**
     * The implementation's click handler reads the model stored here.
     */
    public abstract void setViewModel(ClassSectionMenuViewModel viewModel);

    public ClassSectionMenuViewModel getViewModel() {
        return mViewModel;
    }
}
