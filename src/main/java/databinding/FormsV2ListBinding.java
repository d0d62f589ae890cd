/*
 * Declares the view handles for the forms list screen: a toolbar, a RecyclerView and an
 * empty-state text view, plus a list view model variable. The subclass binds the views from mapped
 * slots and implements setViewModel; the inflate and bind factories go through DataBindingUtil.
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
 * Binding of layout forms_v2_list_fragment: the submittable forms list: toolbar with search, the paged list.
 */
public abstract class FormsV2ListBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.appbar.MaterialToolbar formsToolbar;
    /**
     * The binding only exposes the list; its adapter and layout manager have to be set by the
     * caller.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView formsRecyclerView;
    /**
     * Nothing in the binding toggles this view, so its visibility is left to the code that owns
     * the list.
     */
    @NonNull
    public final android.widget.TextView emptyView;
    /**
     * Set only through the subclass's setViewModel, which reports it under variable id 100.
     */
    @Nullable
    protected sytalix.ui.FormsV2ListViewModel mViewModel;

    protected FormsV2ListBinding(Object component, View root, int localFieldCount, com.google.android.material.appbar.MaterialToolbar formsToolbar, androidx.recyclerview.widget.RecyclerView formsRecyclerView, android.widget.TextView emptyView) {
        super(component, root, localFieldCount);
        this.formsToolbar = formsToolbar;
        this.formsRecyclerView = formsRecyclerView;
        this.emptyView = emptyView;
    }

    public abstract void setViewModel(@Nullable sytalix.ui.FormsV2ListViewModel viewModel);

    @Nullable
    public sytalix.ui.FormsV2ListViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FormsV2ListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the parent only supplies layout params.
        return DataBindingUtil.inflate(inflater, com.branelor.agwsria.R.layout.forms_v2_list_fragment, root, attachToRoot);
    }

    @NonNull
    public static FormsV2ListBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, com.branelor.agwsria.R.layout.forms_v2_list_fragment, null, false);
    }

    /**
     * The view should be the root of an inflated forms_v2_list_fragment so that the cast to this
     * type holds.
     */
    public static FormsV2ListBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
