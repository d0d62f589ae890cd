/*
 * Declares the binding for the final "see all" card of the home events carousel, which has one
 * text view and a navigation view model variable. Inflation and binding go through
 * DataBindingUtil, which yields the subclass that holds the view and implements setViewModel.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.helpers.NavigationViewModel;

/**
 * Binding of the last card of the home's events carousel, which leads to all events.
 */
public abstract class EventsHomeFeedSeeAllItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView seeAllText;
    /**
     * Set only by the subclass's setViewModel; no code here reads it when writing views.
     */
    @Nullable
    protected NavigationViewModel mViewModel;

    protected EventsHomeFeedSeeAllItemBinding(Object component, View root, int localFieldCount, TextView seeAllText) {
        super(component, root, localFieldCount);
        this.seeAllText = seeAllText;
    }

    public abstract void setViewModel(@Nullable NavigationViewModel viewModel);

    @Nullable
    public NavigationViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static EventsHomeFeedSeeAllItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the parent only supplies layout params.
        return DataBindingUtil.inflate(inflater, com.branelor.agwsria.R.layout.events_home_feed_see_all_item, root, attachToRoot);
    }

    @NonNull
    public static EventsHomeFeedSeeAllItemBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, com.branelor.agwsria.R.layout.events_home_feed_see_all_item, null, false);
    }

    /**
     * The view should be the root of an inflated events_home_feed_see_all_item so that the cast to
     * this type holds.
     */
    public static EventsHomeFeedSeeAllItemBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
