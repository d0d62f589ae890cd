/*
 * Holds the behavior screen's LinearLayout, TabLayout and ViewPager2, plus one variable, a
 * BehaviorViewModel, that the subclass sets. getViewModel returns whatever setViewModel last
 * stored, which may be null. Inflating through inflateInternal with the default component yields
 * the concrete implementation with its views filled in.
 */
package com.branelor.agwsria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import behavior.BehaviorViewModel;
import com.branelor.agwsria.R;
import com.google.android.material.tabs.TabLayout;

/** Data binding of layout behavior_fragment; variables: viewModel. */
public abstract class BehaviorFragmentBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout behaviorLayout;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager2 viewPager;
    /**
     * Written only by the subclass's setViewModel; stays null until a model is set.
     */
    @Nullable
    protected BehaviorViewModel mViewModel;

    protected BehaviorFragmentBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout behaviorLayout, TabLayout tabLayout, ViewPager2 viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.behaviorLayout = behaviorLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    /**
     * The implementation stores the model, marks it dirty, notifies observers and requests a
     * rebind.
     */
    public abstract void setViewModel(@Nullable BehaviorViewModel viewModel);

    @Nullable
    public BehaviorViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static BehaviorFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The type argument makes the result typed as this class; the default component comes from
        // DataBindingUtil.
        return ViewDataBinding.<BehaviorFragmentBinding>inflateInternal(inflater, R.layout.behavior_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BehaviorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and attachToRoot false; the caller attaches the root.
        return inflate(inflater, null, false);
    }
}
