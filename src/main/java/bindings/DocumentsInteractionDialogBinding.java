/*
 * Holds the views of the document actions dialog, a title and seven option rows, plus the file
 * they act on. It also offers inflate and bind to create the binding from the layout or from an
 * existing view. DocumentsInteractionDialogBindingImpl implements the setter, marking the binding
 * dirty so the title and the download and copy-link rows follow the file. getFile returns the file
 * last set, or null.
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
import com.branelor.materials.documents.ui.models.DocumentsFileUI;

/** Data binding of layout documents_interaction_dialog; variables: file. */
public abstract class DocumentsInteractionDialogBinding extends ViewDataBinding {
    /**
     * All eight views are fixed at construction. The binding writes only the title and the
     * visibility of the download and copy-link rows; the other rows keep what the layout gives
     * them.
     */
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView openOption;
    @NonNull
    public final TextView downloadOption;
    @NonNull
    public final TextView copyLinkOption;
    @NonNull
    public final TextView renameOption;
    @NonNull
    public final TextView moveOption;
    @NonNull
    public final TextView deleteOption;
    @NonNull
    public final TextView detailsOption;
    /**
     * Null until setFile is called; while it is null the title and rows stay as inflated.
     */
    @Nullable
    protected DocumentsFileUI mFile;

    /**
     * The argument order must match the slot order in the subclass: title, open, download, copy
     * link, rename, move, delete, details.
     */
    protected DocumentsInteractionDialogBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, TextView openOption, TextView downloadOption, TextView copyLinkOption, TextView renameOption, TextView moveOption, TextView deleteOption, TextView detailsOption) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.openOption = openOption;
        this.downloadOption = downloadOption;
        this.copyLinkOption = copyLinkOption;
        this.renameOption = renameOption;
        this.moveOption = moveOption;
        this.deleteOption = deleteOption;
        this.detailsOption = detailsOption;
    }

    public abstract void setFile(@Nullable DocumentsFileUI file);

    @Nullable
    public DocumentsFileUI getFile() {
        return mFile;
    }

    @NonNull
    public static DocumentsInteractionDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default binding component. With attachToRoot false, the dialog's own root is
        // returned unattached.
        return ViewDataBinding.<DocumentsInteractionDialogBinding>inflateInternal(inflater, R.layout.documents_interaction_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DocumentsInteractionDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DocumentsInteractionDialogBinding bind(@NonNull View view) {
        // Wraps a view already inflated from documents_interaction_dialog instead of inflating a
        // new one.
        return (DocumentsInteractionDialogBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.documents_interaction_dialog);
    }
}
