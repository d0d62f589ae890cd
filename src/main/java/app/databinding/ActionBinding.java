/*
 * Declares the data-binding class for the action layout. It keeps typed references to the layout's
 * views, holds the AttachmentViewModel variable and offers static inflate and bind entry points.
 * The generated subclass finds the views and hands them to the constructor, so they stay fixed for
 * the binding's life. Setting the view model is left to that subclass, which decides how changes
 * reach the views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.branelor.agwsria.R;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import app.attachments.AttachmentViewModel;

/** Data binding of layout action; variables: viewModel. */
public abstract class ActionBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clMain;
    @NonNull
    public final LinearLayout clTakeAction;
    @NonNull
    public final ImageView ivBottomSheetBack;
    @NonNull
    public final LinearLayout llAddImage;
    @NonNull
    public final LinearLayout llAddVideo;
    @NonNull
    public final LinearLayout llAddDocument;
    @NonNull
    public final LinearLayout llAddLink;
    @NonNull
    public final RecyclerView imagesListRV;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView loadingText;
    @Nullable
    protected AttachmentViewModel mViewModel;

    /**
     * Stores each view exactly as passed; localFieldCount tells the base class how many observable
     * fields the subclass tracks.
     */
    protected ActionBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout clMain, LinearLayout clTakeAction, ImageView ivBottomSheetBack, LinearLayout llAddImage, LinearLayout llAddVideo, LinearLayout llAddDocument, LinearLayout llAddLink, RecyclerView imagesListRV, ProgressBar progress, TextView titleText, TextView loadingText) {
        super(bindingComponent, root, localFieldCount);
        this.clMain = clMain;
        this.clTakeAction = clTakeAction;
        this.ivBottomSheetBack = ivBottomSheetBack;
        this.llAddImage = llAddImage;
        this.llAddVideo = llAddVideo;
        this.llAddDocument = llAddDocument;
        this.llAddLink = llAddLink;
        this.imagesListRV = imagesListRV;
        this.progress = progress;
        this.titleText = titleText;
        this.loadingText = loadingText;
    }

    public abstract void setViewModel(@Nullable AttachmentViewModel viewModel);

    @Nullable
    public AttachmentViewModel getViewModel() {
        // Returns null until setViewModel is called and the last value set after that.
        return mViewModel;
    }

    @NonNull
    public static ActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates R.layout.action through the default binding component; with attachToRoot false,
        // the parent only supplies layout params and the view is not added to it.
        return ViewDataBinding.<ActionBinding>inflateInternal(inflater, R.layout.action, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActionBinding inflate(@NonNull LayoutInflater inflater) {
        // There is no parent, so the root view gets no layout params from one and stays
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActionBinding bind(@NonNull View view) {
        // Binds a view that was already inflated from the action layout and casts the result to
        // this type.
        return (ActionBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.action);
    }
}
