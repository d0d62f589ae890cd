/*
 * Holds the toolbar and web view of webview_fragment for screen code. There are no variables, so
 * callers use only the two view fields. inflate goes through inflateInternal with the default
 * component. bind passes the layout id so the library builds this binding from an existing view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.branelor.agwsria.R;

/** Data binding of layout webview_fragment (WebViewFragment). */
public abstract class WebViewBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final WebView webView;

    protected WebViewBinding(Object bindingComponent, View root, int localFieldCount, Toolbar toolbar, WebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.webView = webView;
    }

    @NonNull
    public static WebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<WebViewBinding>inflateInternal(inflater, R.layout.webview_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WebViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, for callers that add the view to a container themselves.
        return inflate(inflater, null, false);
    }

    public static WebViewBinding bind(@NonNull View view) {
        return (WebViewBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.webview_fragment);
    }
}
