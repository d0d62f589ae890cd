/*
 * Abstract binding for the document details screen. It holds a toolbar, six text views for the
 * name, size, owner and dates, and two variables: the DocumentUI file shown and the
 * DocumentDetailsViewModel. Static helpers inflate or bind document_details_fragment through the
 * default component.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.branelor.agwsria.R;
import android.widget.TextView;
import app.documents.ui2.DocumentDetailsViewModel;
import com.branelor.materials.documents.ui.models.DocumentUI;
import com.branelor.materials.documents.ui.models.DocumentsFileUI;
import com.branelor.materials.documents.ui.models.DocumentsFolderUI;
import com.google.android.material.appbar.MaterialToolbar;

/** Data binding of layout document_details_fragment; variables: file, viewModel. */
public abstract class DocumentDetailsFragmentBinding extends ViewDataBinding {
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView sizeLabel;
    @NonNull
    public final TextView sizeText;
    @NonNull
    public final TextView ownerText;
    @NonNull
    public final TextView createdText;
    @NonNull
    public final TextView updatedText;
    /**
     * Null until setFile runs; getFile returns it as it is.
     */
    @Nullable
    protected DocumentUI mFile;
    @Nullable
    protected DocumentDetailsViewModel mViewModel;

    /**
     * Seven views are passed by position, and six share the TextView type, so swapping two
     * arguments compiles but binds the wrong views.
     */
    protected DocumentDetailsFragmentBinding(Object bindingComponent, View root, int localFieldCount, MaterialToolbar toolbar, TextView nameText, TextView sizeLabel, TextView sizeText, TextView ownerText, TextView createdText, TextView updatedText) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.nameText = nameText;
        this.sizeLabel = sizeLabel;
        this.sizeText = sizeText;
        this.ownerText = ownerText;
        this.createdText = createdText;
        this.updatedText = updatedText;
    }

    /**
     * The concrete subclass stores the file and refreshes the views.
     */
    public abstract void setFile(@Nullable DocumentUI file);

    @Nullable
    public DocumentUI getFile() {
        return mFile;
    }

    public abstract void setViewModel(@Nullable DocumentDetailsViewModel viewModel);

    @Nullable
    public DocumentDetailsViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static DocumentDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the inflated view to root at once; a fragment that returns the
        // view from onCreateView passes false.
        return ViewDataBinding.<DocumentDetailsFragmentBinding>inflateInternal(inflater, R.layout.document_details_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DocumentDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the three-argument inflate with no parent and attachToRoot false, so the
        // root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DocumentDetailsFragmentBinding bind(@NonNull View view) {
        // Returns the binding already tied to the view when one exists, otherwise creates one for
        // this layout.
        return (DocumentDetailsFragmentBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.document_details_fragment);
    }
}
