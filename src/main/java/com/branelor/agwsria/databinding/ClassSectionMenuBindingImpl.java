/*
 * Wires the class section menu: it finds the close button and the list by id, gives the list a
 * LinearLayoutManager, and routes close clicks to the current view model. The binding itself is
 * the click listener, so onClick reads mViewModel at click time, and a model set after
 * construction still receives the click. The dirty flag only tracks whether executeBindings has
 * run; no view content depends on the model.
 */
package com.branelor.agwsria.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.agwsria.R;

import sectionmenu.ClassSectionMenuViewModel;

/**
 * What the layout's binding expressions do: a vertical list, and close calls the view model.
 */
public class ClassSectionMenuBindingImpl extends ClassSectionMenuBinding implements View.OnClickListener {
    /** The "viewModel" variable id the mapper knows. */
    private static final int BR_VIEW_MODEL = 47;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btn_close, 1);
        // Slot 1 becomes btnClose and slot 2 becomes recyclerView in the private constructor.
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    private long mDirtyFlags = 1L;

    public ClassSectionMenuBindingImpl(DataBindingComponent component, View root) {
        // 3 is the array size: slot 0 plus the two id slots.
        this(component, root, mapBindings(component, root, 3, null, sViewsWithIds));
    }

    private ClassSectionMenuBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (Button) bindings[1], (RecyclerView) bindings[2]);
        setRootTag(root);
        // Set before any rebind, so the list can lay out as soon as an adapter is attached;
        // LinearLayoutManager lays out vertically by default.
        recyclerView.setLayoutManager(new LinearLayoutManager(root.getContext()));
        // Registered once; replacing the view model needs no new listener because onClick reads
        // the field on every click.
        btnClose.setOnClickListener(this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == BR_VIEW_MODEL) {
            // A value of another type throws ClassCastException here; any other id returns false.
            setViewModel((ClassSectionMenuViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(ClassSectionMenuViewModel viewModel) {
        // Stores the model that later clicks will use and notifies observers of the variable id.
        mViewModel = viewModel;
        notifyPropertyChanged(BR_VIEW_MODEL);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void onClick(View view) {
        // The local copy means the null check and the call use the same reference; with no model
        // set, a click does nothing.
        ClassSectionMenuViewModel viewModel = mViewModel;
        // Only btnClose is registered, and this check keeps any other view passed in from
        // triggering close.
        if (viewModel != null && view == btnClose) {
            viewModel.close();
        }
    }
}
