/*
 * Declares the image-item binding: one ImageView handle plus the imageEdit and viewModel
 * variables, whose setters the implementation provides and whose protected fields these getters
 * read. inflate and bind both go through the default DataBindingComponent and layout image_item,
 * so the object returned is whichever implementation the binding mapper supplies for that layout.
 */
package com.branelor.agwsria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.branelor.agwsria.R;
import android.widget.ImageView;
import app.imageedit.ImageEdit;
import app.imageedit.ImageEditViewModel;

/** Data binding of layout image_item; variables: imageEdit, viewModel. */
public abstract class ImageItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;
    @Nullable
    protected ImageEdit mImageEdit;
    /**
     * Read by the click handler at click time, so replacing it changes where later taps go without
     * registering a new listener.
     */
    @Nullable
    protected ImageEditViewModel mViewModel;

    protected ImageItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageView) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
    }

    public abstract void setImageEdit(@Nullable ImageEdit imageEdit);

    @Nullable
    public ImageEdit getImageEdit() {
        return mImageEdit;
    }

    public abstract void setViewModel(@Nullable ImageEditViewModel viewModel);

    @Nullable
    public ImageEditViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ImageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ImageItemBinding>inflateInternal(inflater, R.layout.image_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ImageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageItemBinding bind(@NonNull View view) {
        // The view must come from layout image_item, because the binding is resolved by that
        // layout id.
        return (ImageItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.image_item);
    }
}
