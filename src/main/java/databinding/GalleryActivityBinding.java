/*
 * Declares the view handles for the gallery screen: a ViewPager2 of pages, a counter text and a
 * close button. It has no data variables, so it only gives typed access to views found by id.
 * Inflation and binding go through DataBindingUtil.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Binding of layout gallery_activity.
 */
public abstract class GalleryActivityBinding extends ViewDataBinding {
    @NonNull
    public final ViewPager2 galleryPager;
    /**
     * Nothing here updates the counter, so it changes only when outside code sets it as pages
     * change.
     */
    @NonNull
    public final TextView counterText;
    @NonNull
    public final ImageButton closeButton;

    protected GalleryActivityBinding(Object component, View root, int localFieldCount, ViewPager2 galleryPager, TextView counterText, ImageButton closeButton) {
        super(component, root, localFieldCount);
        this.galleryPager = galleryPager;
        this.counterText = counterText;
        this.closeButton = closeButton;
    }

    @NonNull
    public static GalleryActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the parent only supplies layout params.
        return DataBindingUtil.inflate(inflater, com.branelor.agwsria.R.layout.gallery_activity, root, attachToRoot);
    }

    @NonNull
    public static GalleryActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, com.branelor.agwsria.R.layout.gallery_activity, null, false);
    }

    /**
     * The view should be the root of an inflated gallery_activity so that the cast to this type
     * holds.
     */
    public static GalleryActivityBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
