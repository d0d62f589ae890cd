/*
 * Declares the typed holder for an empty slot in the image editor: one add-image view, plus the
 * slot position and the editor view model. The subclass implements the abstract setters, and the
 * getters read the fields it writes. The static factories inflate or attach empty_position_item
 * through the default binding component.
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
import app.imageedit.ImageEditViewModel;

/** Data binding of layout empty_position_item; variables: position, viewModel. */
public abstract class EmptyPositionItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView addImage;
    /**
     * Boxed and nullable, so an unset position can be told apart from position 0.
     */
    @Nullable
    protected Integer mPosition;
    @Nullable
    protected ImageEditViewModel mViewModel;

    /**
     * Receives the add-image view found by the subclass.
     */
    protected EmptyPositionItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView addImage) {
        super(bindingComponent, root, localFieldCount);
        this.addImage = addImage;
    }

    public abstract void setPosition(@Nullable Integer position);

    @Nullable
    public Integer getPosition() {
        return mPosition;
    }

    public abstract void setViewModel(@Nullable ImageEditViewModel viewModel);

    @Nullable
    public ImageEditViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static EmptyPositionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, a non-null parent only supplies layout parameters.
        return ViewDataBinding.<EmptyPositionItemBinding>inflateInternal(inflater, R.layout.empty_position_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static EmptyPositionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmptyPositionItemBinding bind(@NonNull View view) {
        // The cast holds only for a view tree inflated from empty_position_item.
        return (EmptyPositionItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.empty_position_item);
    }
}
