/*
 * Holds the file-name text and the download button of documents_download_dialog_fragment, plus the
 * DocumentsFileUI the dialog describes. inflate goes through ViewDataBinding.inflateInternal with
 * the default binding component. bind checks an existing view against the same layout id. The
 * concrete subclass fills the views and implements setFile, whose stored value getFile returns.
 */
package databinding;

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
import com.google.android.material.button.MaterialButton;

/** Data binding of layout documents_download_dialog_fragment; variables: file. */
public abstract class DocumentsDownloadDialogFragmentBinding extends ViewDataBinding {
    @NonNull
    public final TextView fileNameText;
    @NonNull
    public final MaterialButton downloadButton;
    /**
     * Stays null until setFile is called.
     */
    @Nullable
    protected DocumentsFileUI mFile;

    protected DocumentsDownloadDialogFragmentBinding(Object bindingComponent, View root, int localFieldCount, TextView fileNameText, MaterialButton downloadButton) {
        super(bindingComponent, root, localFieldCount);
        this.fileNameText = fileNameText;
        this.downloadButton = downloadButton;
    }

    public abstract void setFile(@Nullable DocumentsFileUI file);

    @Nullable
    public DocumentsFileUI getFile() {
        return mFile;
    }

    @NonNull
    public static DocumentsDownloadDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing DataBindingUtil's default component keeps binding adapters the same as elsewhere
        // in the app.
        return ViewDataBinding.<DocumentsDownloadDialogFragmentBinding>inflateInternal(inflater, R.layout.documents_download_dialog_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DocumentsDownloadDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and attachToRoot false, so the dialog adds the returned root
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DocumentsDownloadDialogFragmentBinding bind(@NonNull View view) {
        // The cast is sound only for a view whose layout id matches
        // documents_download_dialog_fragment.
        return (DocumentsDownloadDialogFragmentBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.documents_download_dialog_fragment);
    }
}
