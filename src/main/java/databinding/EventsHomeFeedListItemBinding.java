/*
 * Declares the view handles and data variables for one event card in the home events carousel:
 * date, title and location text views, plus an event item and a navigation view model. The inflate
 * and bind factories go through DataBindingUtil, which returns the subclass that fills these
 * fields and implements the two setters. The getters only return what those setters last stored.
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
import app.events.model.ExpandableItem;
import app.helpers.NavigationViewModel;

/**
 * Binding of an event card of the home's events carousel.
 */
public abstract class EventsHomeFeedListItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView locationText;
    /**
     * Written only through the subclass's setEvent; when it is null, the next binding pass empties
     * all three texts.
     */
    @Nullable
    protected ExpandableItem mEvent;
    @Nullable
    protected NavigationViewModel mViewModel;

    /**
     * The three views arrive already resolved from the mapped view slots; localFieldCount is the
     * number of observed fields the subclass watches.
     */
    protected EventsHomeFeedListItemBinding(Object component, View root, int localFieldCount, TextView dateText, TextView titleText, TextView locationText) {
        super(component, root, localFieldCount);
        this.dateText = dateText;
        this.titleText = titleText;
        this.locationText = locationText;
    }

    public abstract void setEvent(@Nullable ExpandableItem event);

    @Nullable
    public ExpandableItem getEvent() {
        return mEvent;
    }

    public abstract void setViewModel(@Nullable NavigationViewModel viewModel);

    @Nullable
    public NavigationViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static EventsHomeFeedListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the parent only supplies layout params and the card is not
        // added to it.
        return DataBindingUtil.inflate(inflater, com.branelor.agwsria.R.layout.events_home_feed_list_item, root, attachToRoot);
    }

    @NonNull
    public static EventsHomeFeedListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, com.branelor.agwsria.R.layout.events_home_feed_list_item, null, false);
    }

    /**
     * The result is cast to this binding type, so the view should be the root of an inflated
     * events_home_feed_list_item.
     */
    public static EventsHomeFeedListItemBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
