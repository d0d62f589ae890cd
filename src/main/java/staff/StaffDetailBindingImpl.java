/*
 * Binds a staff member's detail layout: name and title text views, plus call and email buttons
 * whose visibility follows the member's contact data. setStaffMember flags bit 1, setViewModel bit
 * 2 and invalidateAll bit 4, and each then schedules a rebind through requestRebind.
 * executeBindings zeroes the mask inside the lock and then applies the member's values to the four
 * views.
 */
package staff;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class StaffDetailBindingImpl extends StaffDetailBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.branelor.agwsria.R.id.staff_name, 1);
        sViewsWithIds.put(com.branelor.agwsria.R.id.staff_title, 2);
        sViewsWithIds.put(com.branelor.agwsria.R.id.call_button, 3);
        sViewsWithIds.put(com.branelor.agwsria.R.id.email_button, 4);
    }

    private long mDirtyFlags = -1;

    public StaffDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 5 covers slots 1 to 4 from sViewsWithIds. The private constructor casts slots 3 and
        // 4 to MaterialButton, so those ids must belong to buttons in the layout or the cast
        // fails.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private StaffDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[2], (com.google.android.material.button.MaterialButton) bindings[3], (com.google.android.material.button.MaterialButton) bindings[4]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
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
        // Variable id 100 sets the member and 47 the view model, and unmatched ids return false. A
        // null value passes the cast and clears the stored member, and executeBindings then skips
        // its view updates.
        if (100 == variableId) {
            setStaffMember((com.branelor.media.staff.ui.model.StaffMemberUI) variable);
            return true;
        }
        if (47 == variableId) {
            setViewModel((app.staff.presentation.StaffDetailViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setStaffMember(@Nullable com.branelor.media.staff.ui.model.StaffMemberUI staffMember) {
        this.mStaffMember = staffMember;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(100);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable app.staff.presentation.StaffDetailViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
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
        // A null member leaves all four views as they were, including the buttons' visibility.
        if (member != null) {
            staffName.setText(member.getName());
            staffTitle.setText(member.getTitle());
            // GONE is used rather than INVISIBLE, so a hidden button takes no space. Example:
            // hasPhone false with hasEmail true leaves only the email button shown and laid out.
            callButton.setVisibility(member.getHasPhone() ? View.VISIBLE : View.GONE);
            emailButton.setVisibility(member.getHasEmail() ? View.VISIBLE : View.GONE);
        }
    }
}
