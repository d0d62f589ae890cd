/*
 * Declares the typed holder for the photo-source chooser, with one text option for the camera and
 * one for the gallery and no bound variables. The constructor only stores the two views, so
 * callers attach their own click handling. The static factories inflate or attach
 * fragment_choose_input_photo through the default binding component.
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
import android.widget.TextView;

/** Data binding of layout fragment_choose_input_photo; variables: none. */
public abstract class FragmentChooseInputPhotoBinding extends ViewDataBinding {
    @NonNull
    public final TextView cameraOption;
    @NonNull
    public final TextView galleryOption;


    /**
     * Receives the two option views already located from the layout.
     */
    protected FragmentChooseInputPhotoBinding(Object bindingComponent, View root, int localFieldCount, TextView cameraOption, TextView galleryOption) {
        super(bindingComponent, root, localFieldCount);
        this.cameraOption = cameraOption;
        this.galleryOption = galleryOption;
    }



    @NonNull
    public static FragmentChooseInputPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false and a non-null parent, the parent only supplies layout
        // parameters.
        return ViewDataBinding.<FragmentChooseInputPhotoBinding>inflateInternal(inflater, R.layout.fragment_choose_input_photo, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentChooseInputPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChooseInputPhotoBinding bind(@NonNull View view) {
        // The cast holds only for a view tree inflated from fragment_choose_input_photo.
        return (FragmentChooseInputPhotoBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_choose_input_photo);
    }
}
