/*
 * Binds one row of the sections menu to an EventsData item. setItem and setViewModel store their
 * value, set DIRTY_ITEM or DIRTY_VIEW_MODEL, notify listeners and request a rebind.
 * executeBindings takes and clears the bits under the lock and writes the title only when the item
 * bit is set. The whole row is the click target, and onClick hands the current item to the view
 * model.
 */
package com.branelor.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import app.model.EventsData;
import app.ui.events.SectionsMenuViewModel;

public class SectionsMenuItemBindingImpl extends SectionsMenuItemBinding implements View.OnClickListener {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.branelor.agwsria.R.id.section_icon, 1);
        sViewsWithIds.put(com.branelor.agwsria.R.id.custom_icon, 2);
        sViewsWithIds.put(com.branelor.agwsria.R.id.section_title, 3);
    }

    private static final long DIRTY_ITEM = 1L;
    private static final long DIRTY_VIEW_MODEL = 2L;
    /**
     * All bits are set at first; the constructor's invalidateAll narrows this to the two variable
     * bits.
     */
    private long mDirtyFlags = -1;

    public SectionsMenuItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private SectionsMenuItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[2], (TextView) bindings[3]);
        setRootTag(root);
        // The listener sits on the root, so a tap anywhere in the row counts, not just on the
        // title or the icons.
        root.setOnClickListener(this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = DIRTY_ITEM | DIRTY_VIEW_MODEL;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 27 routes to setItem and 47 to setViewModel; any other id returns false, telling the
        // caller this binding has no such variable.
        if (27 == variableId) {
            setItem((EventsData) variable);
            return true;
        } else if (47 == variableId) {
            setViewModel((SectionsMenuViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable EventsData item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= DIRTY_ITEM;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable SectionsMenuViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= DIRTY_VIEW_MODEL;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EventsData item = mItem;
        if ((dirtyFlags & DIRTY_ITEM) != 0) {
            // A null item sets null text, which TextView shows as empty. A view-model change alone
            // (DIRTY_VIEW_MODEL) leads to a pass that writes nothing.
            sectionTitle.setText(item != null ? item.title : null);
        }
    }

    /** Tapping the row opens its section. */
    @Override
    public void onClick(View view) {
        SectionsMenuViewModel viewModel = mViewModel;
        EventsData item = mItem;
        // Until both variables are set, a tap is ignored.
        if (viewModel != null && item != null) {
            viewModel.selectSection(item);
        }
    }
}
