/*
 * Holds the toolbar, tab layout and web view of layout pages_fragment as final fields for the
 * subclass that builds the binding. It declares no variables and no inflate or bind helpers.
 */
package databinding;

import android.view.View;
import android.webkit.WebView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The views of layout pages_fragment: the section's title, one tab a page and the web view that
 * shows the chosen page. {@link pagesbinding.PagesBinding} adds the screen's view model.
 */
public abstract class PagesFragmentBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.appbar.MaterialToolbar toolbar;
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;
    @NonNull
    public final WebView webView;

    /**
     * Hands component, root and localFieldCount to ViewDataBinding, then keeps the three view
     * references it is given.
     */
    protected PagesFragmentBinding(Object component, View root, int localFieldCount, com.google.android.material.appbar.MaterialToolbar toolbar, com.google.android.material.tabs.TabLayout tabLayout, WebView webView) {
        super(component, root, localFieldCount);
        this.toolbar = toolbar;
        this.tabLayout = tabLayout;
        this.webView = webView;
    }
}
