/*
 * Holds the views of the news article sheet and the article bound to it, and provides the inflate
 * and bind entry points. Both inflate overloads use DataBindingUtil with the
 * news_detail_dialog_fragment layout, which returns the concrete subclass that fills these fields.
 * That subclass's setNewsArticle is where the article is stored.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.branelor.media.news.ui.model.NewsUI;

/**
 * Binding of the article sheet: cover, author, title and the article's HTML in a web view.
 */
public abstract class NewsDetailDialogFragmentBinding extends ViewDataBinding {
    /**
     * Typed as a plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View detailsContainer;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final ImageView authorAvatar;
    @NonNull
    public final TextView authorText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final WebView contentWebView;
    /**
     * Null until setNewsArticle runs.
     */
    @Nullable
    protected NewsUI mNewsArticle;

    /**
     * localFieldCount goes to ViewDataBinding unchanged, and the seven views are stored in the
     * given order.
     */
    protected NewsDetailDialogFragmentBinding(Object component, View root, int localFieldCount, View detailsContainer, ImageView coverImage, ImageView authorAvatar, TextView authorText, TextView timeText, TextView titleText, WebView contentWebView) {
        super(component, root, localFieldCount);
        this.detailsContainer = detailsContainer;
        this.coverImage = coverImage;
        this.authorAvatar = authorAvatar;
        this.authorText = authorText;
        this.timeText = timeText;
        this.titleText = titleText;
        this.contentWebView = contentWebView;
    }

    public abstract void setNewsArticle(@Nullable NewsUI newsArticle);

    @Nullable
    public NewsUI getNewsArticle() {
        return mNewsArticle;
    }

    @NonNull
    public static NewsDetailDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot false suits a dialog fragment's onCreateView, where the fragment attaches
        // the returned view itself.
        return DataBindingUtil.inflate(inflater, com.branelor.agwsria.R.layout.news_detail_dialog_fragment, root, attachToRoot);
    }

    @NonNull
    public static NewsDetailDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as a null parent with attachToRoot false.
        return DataBindingUtil.inflate(inflater, com.branelor.agwsria.R.layout.news_detail_dialog_fragment, null, false);
    }

    public static NewsDetailDialogFragmentBinding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout.
        return DataBindingUtil.bind(view);
    }
}
