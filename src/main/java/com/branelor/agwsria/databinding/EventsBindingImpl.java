/*
 * Binds the events screen to a navigation view model. The constructor takes the root and five
 * mapped views and schedules a first bind. setViewModel stores the model, marks the dirty mask and
 * requests a rebind. No view here reads the model, so executeBindings only reads and clears the
 * mask.
 */
package com.branelor.agwsria.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import app.helpers.NavigationViewModel;
import com.branelor.calendar.ui.CalendarView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public class EventsBindingImpl extends EventsBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Mapped slots start at 2; slot 0 is the root and slot 1 is not read by this class.
        sViewsWithIds.put(com.branelor.agwsria.R.id.app_bar, 2);
        sViewsWithIds.put(com.branelor.agwsria.R.id.toolbar, 3);
        sViewsWithIds.put(com.branelor.agwsria.R.id.calendar_view, 4);
        sViewsWithIds.put(com.branelor.agwsria.R.id.rv_events_list, 5);
        sViewsWithIds.put(com.branelor.agwsria.R.id.empty_view, 6);
    }

    private long mDirtyFlags = -1;

    public EventsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover indexes 0 to 6, the highest index used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private EventsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root from slot 0 doubles as the container field.
        super(bindingComponent, root, 0, (ViewGroup) bindings[0], (AppBarLayout) bindings[2], (MaterialToolbar) bindings[3], (CalendarView) bindings[4], (RecyclerView) bindings[5], (android.widget.TextView) bindings[6]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets both the setter bit 0x1 and the refresh bit 0x2.
            mDirtyFlags = 3L;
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
        // Uses 47, the same id the other bindings name BR_VIEW_MODEL; any other id returns false.
        if (47 == variableId) {
            setViewModel((NavigationViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable NavigationViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(47);
        // Schedules the rebind that executeBindings later carries out, clearing the mask.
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
            // The mask is captured and reset under the lock; no view depends on the model, so no
            // further work follows.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
