/*
 * Declares the initials, name and title views of a staff row and the position, staff member and
 * view model it is bound to. It also offers factories that inflate staff_list_item or bind an
 * existing view of it. The setters are abstract; the concrete subclass stores the value, marks a
 * dirty bit and requests a rebind. The getters return the last stored value, which may be null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout staff_list_item: one staff member of the directory; a tap opens the details sheet.
 */
public abstract class StaffListItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView staffInitials;
    @NonNull
    public final android.widget.TextView staffName;
    @NonNull
    public final android.widget.TextView staffTitle;
    /**
     * A boxed Integer that may be null; the concrete subclass treats null as position 0 when it
     * builds the tap.
     */
    @Nullable
    protected java.lang.Integer mPosition;
    @Nullable
    protected com.branelor.media.staff.ui.model.StaffMemberUI mStaffMember;
    /**
     * Receives the tap, together with the member and the position.
     */
    @Nullable
    protected app.staff.presentation.StaffViewModel mViewModel;

    /**
     * The three views are assigned once, in the order the subclass casts them from its bindings
     * array.
     */
    protected StaffListItemBinding(Object component, View root, int localFieldCount, android.widget.TextView staffInitials, android.widget.TextView staffName, android.widget.TextView staffTitle) {
        super(component, root, localFieldCount);
        this.staffInitials = staffInitials;
        this.staffName = staffName;
        this.staffTitle = staffTitle;
    }

    public abstract void setPosition(@Nullable java.lang.Integer position);

    @Nullable
    public java.lang.Integer getPosition() {
        return mPosition;
    }

    public abstract void setStaffMember(@Nullable com.branelor.media.staff.ui.model.StaffMemberUI staffMember);

    @Nullable
    public com.branelor.media.staff.ui.model.StaffMemberUI getStaffMember() {
        return mStaffMember;
    }

    public abstract void setViewModel(@Nullable app.staff.presentation.StaffViewModel viewModel);

    @Nullable
    public app.staff.presentation.StaffViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static StaffListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil chooses the concrete binding class from the layout id. With attachToRoot
        // true, the view is added to root.
        return DataBindingUtil.inflate(inflater, com.branelor.agwsria.R.layout.staff_list_item, root, attachToRoot);
    }

    @NonNull
    public static StaffListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach the result.
        return DataBindingUtil.inflate(inflater, com.branelor.agwsria.R.layout.staff_list_item, null, false);
    }

    public static StaffListItemBinding bind(@NonNull View view) {
        // The view must be the root of an inflated staff_list_item layout. The result is not
        // marked NonNull.
        return DataBindingUtil.bind(view);
    }
}
