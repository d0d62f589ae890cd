/*
 * Abstract data-binding class for the events_list_item row layout. It holds the row's four views,
 * the item and view-model variables, and static entry points that inflate or bind the layout
 * through DataBindingUtil. The setters are abstract, so EventsListItemBindingImpl stores each
 * variable and schedules the rebind that copies it into the views.
 */
package eventsbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.events.model.ExpandableItem;
import app.helpers.NavigationViewModel;

/**
 * Binding of an event row: title, schedule and description, which expand on tap.
 */
public abstract class EventsListItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView descriptionView;
    @NonNull
    public final ImageView expandIcon;
    /**
     * Written by setItem; getItem returns the last value set, or null before the first.
     */
    @Nullable
    protected ExpandableItem mItem;
    @Nullable
    protected NavigationViewModel mViewModel;

    protected EventsListItemBinding(Object component, View root, int localFieldCount, TextView titleView, TextView subtitle, TextView descriptionView, ImageView expandIcon) {
        super(component, root, localFieldCount);
        this.titleView = titleView;
        this.subtitle = subtitle;
        this.descriptionView = descriptionView;
        this.expandIcon = expandIcon;
    }

    public abstract void setItem(@Nullable ExpandableItem item);

    @Nullable
    public ExpandableItem getItem() {
        return mItem;
    }

    public abstract void setViewModel(@Nullable NavigationViewModel viewModel);

    @Nullable
    public NavigationViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static EventsListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the row is also added to root; otherwise root only supplies
        // layout parameters, as with LayoutInflater.
        return DataBindingUtil.inflate(inflater, com.branelor.agwsria.R.layout.events_list_item, root, attachToRoot);
    }

    @NonNull
    public static EventsListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout_ attributes on the row's root are ignored until a parent such
        // as a list assigns its own.
        return DataBindingUtil.inflate(inflater, com.branelor.agwsria.R.layout.events_list_item, null, false);
    }

    public static EventsListItemBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
