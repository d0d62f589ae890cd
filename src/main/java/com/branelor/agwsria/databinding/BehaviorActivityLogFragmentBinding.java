/*
 * Exposes the five views of behavior_activity_log_fragment (a content container, a RecyclerView,
 * empty and footer TextViews and a ProgressBar) and inflates that layout. Inflation goes through
 * ViewDataBinding.inflateInternal with the default binding component, so the caller gets back the
 * concrete implementation with every field already filled.
 */
package com.branelor.agwsria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.branelor.agwsria.R;

/** Data binding of layout behavior_activity_log_fragment. */
public abstract class BehaviorActivityLogFragmentBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout contentView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView emptyView;
    @NonNull
    public final TextView footerView;
    @NonNull
    public final ProgressBar loadingView;

    /**
     * Fields are final and set once here, from views the subclass has located by id.
     */
    protected BehaviorActivityLogFragmentBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout contentView, RecyclerView recyclerView, TextView emptyView, TextView footerView, ProgressBar loadingView) {
        super(bindingComponent, root, localFieldCount);
        this.contentView = contentView;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.footerView = footerView;
        this.loadingView = loadingView;
    }

    @NonNull
    public static BehaviorActivityLogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The explicit type argument makes inflateInternal's result typed as this class, so
        // callers need no cast.
        return ViewDataBinding.<BehaviorActivityLogFragmentBinding>inflateInternal(inflater, R.layout.behavior_activity_log_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BehaviorActivityLogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and attachToRoot false; the caller must attach the returned root view.
        return inflate(inflater, null, false);
    }
}
