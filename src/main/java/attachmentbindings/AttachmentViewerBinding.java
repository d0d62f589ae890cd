/*
 * Abstract binding for the attachment viewer. It exposes the toolbar, web view, progress bar and
 * both step buttons, and holds two variables: the view model and a WebViewClient. The concrete
 * subclass finds the views, implements the setters and applies the variables on rebind; the
 * getters here only return what was last set. The static inflate and bind methods create a
 * binding, or attach one to an existing view, through the default binding component.
 */
package attachmentbindings;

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
import android.widget.ImageButton;
import android.widget.ProgressBar;
import androidx.lifecycle.LifecycleOwner;
import app.attachments.AttachmentModel;
import app.attachments.AttachmentViewerViewModel;
import com.google.android.material.appbar.MaterialToolbar;

/** Data binding of layout attachment_viewer_fragment; variables: viewModel, webViewClient. */
public abstract class AttachmentViewerBinding extends ViewDataBinding {
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final WebView webView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ImageButton previousButton;
    @NonNull
    public final ImageButton nextButton;
    /**
     * Null until setViewModel runs. The subclass reads it on every tap and rebind, so it may be
     * swapped or cleared later.
     */
    @Nullable
    protected AttachmentViewerViewModel mViewModel;
    @Nullable
    protected WebViewClient mWebViewClient;

    protected AttachmentViewerBinding(Object bindingComponent, View root, int localFieldCount, MaterialToolbar toolbar, WebView webView, ProgressBar progressBar, ImageButton previousButton, ImageButton nextButton) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.webView = webView;
        this.progressBar = progressBar;
        this.previousButton = previousButton;
        this.nextButton = nextButton;
    }

    /**
     * Implementations store the value and request a rebind, so the views change when the pending
     * rebind runs, not inside this call.
     */
    public abstract void setViewModel(@Nullable AttachmentViewerViewModel viewModel);

    @Nullable
    public AttachmentViewerViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setWebViewClient(@Nullable WebViewClient webViewClient);

    @Nullable
    public WebViewClient getWebViewClient() {
        return mWebViewClient;
    }

    @NonNull
    public static AttachmentViewerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<AttachmentViewerBinding>inflateInternal(inflater, R.layout.attachment_viewer_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AttachmentViewerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout params written on the XML root are ignored, so the caller
        // must supply them when adding the view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AttachmentViewerBinding bind(@NonNull View view) {
        return (AttachmentViewerBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.attachment_viewer_fragment);
    }
}
