/*
 * Holds the staff directory screen's views (toolbar, results container, staff list, empty view)
 * and its view model, and creates instances from the staff_fragment layout. The concrete binding
 * class for that layout fills the view fields through the protected constructor and implements
 * setViewModel. Callers only use inflate or bind and then read the fields.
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
 * Binding of layout staff_fragment: the staff directory: toolbar with search and group filter, the paged list, the empty view.
 */
public abstract class StaffFragmentBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.appbar.MaterialToolbar toolbar;
    @NonNull
    public final android.widget.FrameLayout resultsView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView staffList;
    @NonNull
    public final android.widget.TextView emptyView;
    /**
     * Written by the concrete setViewModel; getViewModel only reads it back, and it stays null
     * until set.
     */
    @Nullable
    protected app.staff.presentation.StaffViewModel mViewModel;

    protected StaffFragmentBinding(Object component, View root, int localFieldCount, com.google.android.material.appbar.MaterialToolbar toolbar, android.widget.FrameLayout resultsView, androidx.recyclerview.widget.RecyclerView staffList, android.widget.TextView emptyView) {
        super(component, root, localFieldCount);
        this.toolbar = toolbar;
        this.resultsView = resultsView;
        this.staffList = staffList;
        this.emptyView = emptyView;
    }

    public abstract void setViewModel(@Nullable app.staff.presentation.StaffViewModel viewModel);

    @Nullable
    public app.staff.presentation.StaffViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static StaffFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated tree is added to root; with false, root only
        // supplies layout parameters.
        return DataBindingUtil.inflate(inflater, com.branelor.agwsria.R.layout.staff_fragment, root, attachToRoot);
    }

    @NonNull
    public static StaffFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the layout root's layout_ attributes have nothing to apply to
        // until the caller adds the view somewhere.
        return DataBindingUtil.inflate(inflater, com.branelor.agwsria.R.layout.staff_fragment, null, false);
    }

    public static StaffFragmentBinding bind(@NonNull View view) {
        // Wraps a view already inflated from staff_fragment instead of inflating a new one.
        return DataBindingUtil.bind(view);
    }
}
