/*
 * Declares the staff detail sheet's four views and its staffMember and viewModel variables; the
 * binding subclass that DataBindingUtil picks for this layout implements the setters. inflate and
 * bind hand the layout id or the view to DataBindingUtil, which returns that subclass typed as
 * this class. Callers therefore set variables through the abstract setters and read views through
 * the public final fields.
 */
package staff;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout staff_detail_sheet: the details sheet of one staff member: name, title, call and e-mail.
 */
public abstract class StaffDetailBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView staffName;
    @NonNull
    public final android.widget.TextView staffTitle;
    @NonNull
    public final com.google.android.material.button.MaterialButton callButton;
    @NonNull
    public final com.google.android.material.button.MaterialButton emailButton;
    /**
     * Written by the subclass setters; the getters return whatever was last set, and null until
     * then.
     */
    @Nullable
    protected com.branelor.media.staff.ui.model.StaffMemberUI mStaffMember;
    @Nullable
    protected app.staff.presentation.StaffDetailViewModel mViewModel;

    /**
     * localFieldCount goes to the base class, which sizes its observed-field slots from it.
     */
    protected StaffDetailBinding(Object component, View root, int localFieldCount, android.widget.TextView staffName, android.widget.TextView staffTitle, com.google.android.material.button.MaterialButton callButton, com.google.android.material.button.MaterialButton emailButton) {
        super(component, root, localFieldCount);
        this.staffName = staffName;
        this.staffTitle = staffTitle;
        this.callButton = callButton;
        this.emailButton = emailButton;
    }

    public abstract void setStaffMember(@Nullable com.branelor.media.staff.ui.model.StaffMemberUI staffMember);

    @Nullable
    public com.branelor.media.staff.ui.model.StaffMemberUI getStaffMember() {
        return mStaffMember;
    }

    public abstract void setViewModel(@Nullable app.staff.presentation.StaffDetailViewModel viewModel);

    @Nullable
    public app.staff.presentation.StaffDetailViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static StaffDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.branelor.agwsria.R.layout.staff_detail_sheet, root, attachToRoot);
    }

    @NonNull
    public static StaffDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attaching.
        return DataBindingUtil.inflate(inflater, com.branelor.agwsria.R.layout.staff_detail_sheet, null, false);
    }

    public static StaffDetailBinding bind(@NonNull View view) {
        // For a view already inflated from this layout; the result type is inferred from the
        // declared return type.
        return DataBindingUtil.bind(view);
    }
}
