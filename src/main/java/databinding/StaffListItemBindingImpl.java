/*
 * Binds one staff-list row: initials, name and title text views filled from a StaffMemberUI, plus
 * a click on the whole row that asks the StaffViewModel to open that member. Position (bit 1),
 * staff member (bit 2) and view model (bit 4) each set their own dirty bit, and invalidateAll sets
 * bit 8. Each executeBindings pass rereads all three fields and rebuilds the click listener from
 * them.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class StaffListItemBindingImpl extends StaffListItemBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.branelor.agwsria.R.id.staff_initials, 1);
        sViewsWithIds.put(com.branelor.agwsria.R.id.staff_name, 2);
        sViewsWithIds.put(com.branelor.agwsria.R.id.staff_title, 3);
    }

    private long mDirtyFlags = -1;

    public StaffListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private StaffListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[3]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8L;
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
        if (100 == variableId) {
            setPosition((java.lang.Integer) variable);
            return true;
        }
        if (101 == variableId) {
            setStaffMember((com.branelor.media.staff.ui.model.StaffMemberUI) variable);
            return true;
        }
        if (47 == variableId) {
            setViewModel((app.staff.presentation.StaffViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setPosition(@Nullable java.lang.Integer position) {
        this.mPosition = position;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(100);
        super.requestRebind();
    }

    @Override
    public void setStaffMember(@Nullable com.branelor.media.staff.ui.model.StaffMemberUI staffMember) {
        this.mStaffMember = staffMember;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable app.staff.presentation.StaffViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 4L;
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
        final com.branelor.media.staff.ui.model.StaffMemberUI member = mStaffMember;
        final app.staff.presentation.StaffViewModel viewModel = mViewModel;
        // A null position is treated as 0, so the click still reports a position even if none was
        // bound.
        final int position = mPosition == null ? 0 : mPosition;
        // Without a member, the three texts keep their previous values; only the click handling
        // below is reset.
        if (member != null) {
            staffInitials.setText(member.getInitials());
            staffName.setText(member.getName());
            staffTitle.setText(member.getTitle());
        }
        // The row is clickable only when both the member and the view model are present; otherwise
        // the listener is cleared. The lambda captures the member and position read on this pass,
        // so a later setPosition or setStaffMember takes effect only after the next rebind.
        // Example: with a member bound and a null view model there is no click; after setViewModel
        // and a rebind, a tap calls openMember(member, 0) if no position was set.
        getRoot().setOnClickListener(member == null || viewModel == null ? null : v -> viewModel.openMember(member, position));
    }
}
