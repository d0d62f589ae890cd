/*
 * Declares the binding for one live-feed card: a title text and an image. It also holds two
 * variables, the CombinedFeed item shown and a NavigationViewModel. The subclass implements the
 * setters, storing the values and scheduling a rebind, and the getters return the stored fields.
 * inflate and bind go through DataBindingUtil for the home_feed_list_live_feed_item layout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.helpers.NavigationViewModel;
import feed.CombinedFeed;

/**
 * Binding of a live-feed card of the home feed.
 */
public abstract class HomeFeedListLiveFeedItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;
    @NonNull
    public final ImageView imageView;
    /**
     * The feed entry this card represents. It stays null until setItem is called, and getItem
     * returns it unchanged.
     */
    @Nullable
    protected CombinedFeed mItem;
    @Nullable
    protected NavigationViewModel mViewModel;

    /**
     * The fields are final, so the views resolved at construction are the only ones this binding
     * ever exposes.
     */
    protected HomeFeedListLiveFeedItemBinding(Object component, View root, int localFieldCount, TextView titleView, ImageView imageView) {
        super(component, root, localFieldCount);
        this.titleView = titleView;
        this.imageView = imageView;
    }

    public abstract void setItem(@Nullable CombinedFeed item);

    @Nullable
    public CombinedFeed getItem() {
        return mItem;
    }

    public abstract void setViewModel(@Nullable NavigationViewModel viewModel);

    @Nullable
    public NavigationViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static HomeFeedListLiveFeedItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the card is added to root. With false, root only gives layout
        // parameters, which is the form list adapters need.
        return DataBindingUtil.inflate(inflater, com.branelor.agwsria.R.layout.home_feed_list_live_feed_item, root, attachToRoot);
    }

    @NonNull
    public static HomeFeedListLiveFeedItemBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, com.branelor.agwsria.R.layout.home_feed_list_live_feed_item, null, false);
    }

    public static HomeFeedListLiveFeedItemBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
