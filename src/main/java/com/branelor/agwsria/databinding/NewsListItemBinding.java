/*
 * Holds the news row's views as public final fields, together with the NewsUI shown in it. A
 * subclass fills the fields once in its constructor and decides, in setNewsUI, how a new item
 * reaches the views. The static inflate methods pass the news_list_item layout to DataBindingUtil,
 * which builds the matching implementation. bind attaches to a view that is already inflated.
 */
package com.branelor.agwsria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.branelor.media.news.ui.model.NewsUI;

/**
 * Binding of a news row: author, time, title and text of the article, its avatar and cover.
 */
public abstract class NewsListItemBinding extends ViewDataBinding {
    @NonNull
    public final View container;
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final TextView authorText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final TextView readMore;
    /**
     * Written by setNewsUI. It is null until the first item is set, and getNewsUI returns null
     * until then.
     */
    @Nullable
    protected NewsUI mNewsUI;

    /**
     * localFieldCount is the number of observable fields the binding watches; the implementation
     * passes 0.
     */
    protected NewsListItemBinding(Object component, View root, int localFieldCount, View container, ImageView avatar, TextView authorText, TextView timeText, TextView titleText, TextView contentText, ImageView coverImage, TextView readMore) {
        super(component, root, localFieldCount);
        this.container = container;
        this.avatar = avatar;
        this.authorText = authorText;
        this.timeText = timeText;
        this.titleText = titleText;
        this.contentText = contentText;
        this.coverImage = coverImage;
        this.readMore = readMore;
    }

    public abstract void setNewsUI(@Nullable NewsUI newsUI);

    @Nullable
    public NewsUI getNewsUI() {
        return mNewsUI;
    }

    @NonNull
    public static NewsListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated row is added to root at once. A null root leaves it
        // unattached and drops its layout params.
        return DataBindingUtil.inflate(inflater, com.branelor.agwsria.R.layout.news_list_item, root, attachToRoot);
    }

    @NonNull
    public static NewsListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent, so the caller must add the root view itself.
        return DataBindingUtil.inflate(inflater, com.branelor.agwsria.R.layout.news_list_item, null, false);
    }

    public static NewsListItemBinding bind(@NonNull View view) {
        // The view must be the root of a news_list_item layout. If a binding is already tagged on
        // it, that binding is returned instead of a new one.
        return DataBindingUtil.bind(view);
    }
}
