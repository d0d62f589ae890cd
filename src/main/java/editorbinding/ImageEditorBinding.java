/*
 * Abstract data binding class for the image editor layout. It holds final references to the
 * layout's eight views with ids and to the viewModel variable, and its static inflate and bind
 * methods create the concrete binding through the library's default component. The subclass
 * implements setViewModel and decides how the variable reaches the views.
 */
package editorbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.branelor.agwsria.R;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import app.imageedit.ImageEditViewModel;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.theartofdev.edmodo.cropper.CropImageView;

/** Data binding of layout image_editor; variables: viewModel. */
public abstract class ImageEditorBinding extends ViewDataBinding {
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final CropImageView cropImageView;
    @NonNull
    public final FrameLayout deleteArea;
    @NonNull
    public final EditText descriptionText;
    @NonNull
    public final RecyclerView imagesList;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final MaterialButton doneButton;
    @NonNull
    public final MaterialButton cropDoneButton;
    /**
     * Written by the subclass's setViewModel; getViewModel returns null until it is set.
     */
    @Nullable
    protected ImageEditViewModel mViewModel;

    /**
     * The subclass passes the views it mapped from the inflated layout; localFieldCount is the
     * number of observable fields the binding watches.
     */
    protected ImageEditorBinding(Object bindingComponent, View root, int localFieldCount, MaterialToolbar toolbar, CropImageView cropImageView, FrameLayout deleteArea, EditText descriptionText, RecyclerView imagesList, ProgressBar progressBar, MaterialButton doneButton, MaterialButton cropDoneButton) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.cropImageView = cropImageView;
        this.deleteArea = deleteArea;
        this.descriptionText = descriptionText;
        this.imagesList = imagesList;
        this.progressBar = progressBar;
        this.doneButton = doneButton;
        this.cropDoneButton = cropDoneButton;
    }

    public abstract void setViewModel(@Nullable ImageEditViewModel viewModel);

    @Nullable
    public ImageEditViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ImageEditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates image_editor through the data binding library, so the returned object is the
        // concrete binding.
        return ViewDataBinding.<ImageEditorBinding>inflateInternal(inflater, R.layout.image_editor, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ImageEditorBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and not attached, so the caller adds the root view itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageEditorBinding bind(@NonNull View view) {
        // For a view already inflated from image_editor; the cast assumes the layout matches.
        return (ImageEditorBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.image_editor);
    }
}
