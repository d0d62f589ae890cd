/*
 * Declares the typed views and variables of the document preview layout and the static ways to get
 * a binding for it. inflate and bind hand the layout id and the default binding component to
 * ViewDataBinding. The abstract setters are left to the subclass so each one can mark itself dirty
 * and schedule a rebind. The getters only return the stored variables and never touch the views.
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
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import com.branelor.materials.documents.ui.models.DocumentsFileUI;
import com.google.android.material.appbar.MaterialToolbar;

/** Data binding of layout document_preview_fragment; variables: file, webViewClient. */
public abstract class DocumentPreviewFragmentBinding extends ViewDataBinding {
    /**
     * The views are resolved once, when the binding is built, and stay the same for its lifetime.
     */
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final WebView webView;
    @NonNull
    public final ProgressBar progressBar;
    /**
     * Only the subclass setters write these, so reading them through the getters never starts a
     * bind.
     */
    @Nullable
    protected DocumentsFileUI mFile;
    @Nullable
    protected WebViewClient mWebViewClient;

    /**
     * localFieldCount is how many observable fields the binding tracks; the subclass passes 0.
     */
    protected DocumentPreviewFragmentBinding(Object bindingComponent, View root, int localFieldCount, MaterialToolbar toolbar, WebView webView, ProgressBar progressBar) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.webView = webView;
        this.progressBar = progressBar;
    }

    public abstract void setFile(@Nullable DocumentsFileUI file);

    @Nullable
    public DocumentsFileUI getFile() {
        return mFile;
    }

    public abstract void setWebViewClient(@Nullable WebViewClient webViewClient);

    @Nullable
    public WebViewClient getWebViewClient() {
        return mWebViewClient;
    }

    @NonNull
    public static DocumentPreviewFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters, and the returned
        // binding's root is not added to it.
        return ViewDataBinding.<DocumentPreviewFragmentBinding>inflateInternal(inflater, R.layout.document_preview_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DocumentPreviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent and no parent layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DocumentPreviewFragmentBinding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return (DocumentPreviewFragmentBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.document_preview_fragment);
    }
}
