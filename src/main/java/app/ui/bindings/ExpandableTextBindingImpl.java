/*
 * Binds a NotificationItem's description to the description view using a dirty-flag bit mask.
 * setViewModel sets bit 1, invalidateAll sets bit 2, and both request a rebind. executeBindings
 * takes and clears the flags under the object lock, and when either bit is set it pushes the
 * description through ContentDescriptionAdapter.setText. The date view is mapped but never written
 * here.
 */
package app.ui.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.notifications.domain.NotificationItem;
import app.ui.adapters.ContentDescriptionAdapter;

import com.branelor.core_ui.customviews.ExpandableTextView;

public final class ExpandableTextBindingImpl extends ExpandableTextBinding {
    /**
     * Maps the layout ids of the two views without binding expressions to slots 2 and 3; slots 0
     * and 1, the root and the description, are found through their binding tags.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(com.branelor.agwsria.R.id.tv_date, 2);
        sparseIntArray.put(com.branelor.agwsria.R.id.view_vertical_line, 3);
    }

    public ExpandableTextBindingImpl(View view, DataBindingComponent component) {
        // Asks for four slots: root, description, date and vertical line, matching the indices
        // read in the private constructor.
        this(view, component, ViewDataBinding.mapBindings(component, view, 4, null, sViewsWithIds));
    }

    private ExpandableTextBindingImpl(View view, DataBindingComponent component, Object[] bindings) {
        super(component, view, (TextView) bindings[2], (ExpandableTextView) bindings[1]);
        View verticalLine = (View) bindings[3];
        // All bits stay set until invalidateAll runs, so hasPendingBindings reports true
        // throughout construction.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.descriptionView.setTag(null);
        // Storing the binding under the dataBinding tag lets the root view be mapped back to this
        // object later.
        view.setTag(com.branelor.agwsria.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Value 2 marks a full rebind; executeBindings masks with 3, so the description is
            // re-applied even when no item was set.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int i, Object obj, int i2) {
        // No observable fields are registered, so there is never a field change to handle.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // 27 is the only variable id this binding accepts, the same id setViewModel announces; any
        // other id returns false so the caller knows it was not handled.
        if (variableId == 27) {
            setViewModel((NotificationItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(NotificationItem notificationItem) {
        this.viewModel = notificationItem;
        synchronized (this) {
            // Bit 1 records the new item; notifyPropertyChanged informs property listeners, and
            // requestRebind schedules executeBindings.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(27);
        requestRebind();
    }

    @Override
    protected final void executeBindings() {
        long j;
        synchronized (this) {
            // Reading and zeroing the flags in one locked step means changes made during the pass
            // set fresh bits and trigger another rebind instead of being lost.
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        NotificationItem notificationItem = this.viewModel;
        String str2 = null;
        // Mask 3 covers bit 1 (item set) and bit 2 (full rebind); for example, flags 2 give 2 & 3
        // = 2, so the text is set again.
        long j2 = j & 3;
        if (j2 != 0 && notificationItem != null) {
            // With a null item the text stays null, and the adapter still receives that null.
            str2 = notificationItem.description;
        }
        if (j2 != 0) {
            ContentDescriptionAdapter.setText(this.descriptionView, str2);
        }
    }
}
