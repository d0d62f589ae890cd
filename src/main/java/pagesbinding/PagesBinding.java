/*
 * Base binding for the pages layout. It keeps the view model in mViewModel and passes the toolbar,
 * tab layout and web view up to PagesFragmentBinding. Subclasses must supply setViewModel and keep
 * views in step with the model.
 */
package pagesbinding;

import android.view.View;
import android.webkit.WebView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding of layout pages_fragment: the section's title, one tab a page and the web view that
 * shows the chosen page.
 */
public abstract class PagesBinding extends databinding.PagesFragmentBinding {
    @Nullable
    protected app.media.download.PagesViewModel mViewModel;

    protected PagesBinding(Object component, View root, int localFieldCount, com.google.android.material.appbar.MaterialToolbar toolbar, com.google.android.material.tabs.TabLayout tabLayout, WebView webView) {
        super(component, root, localFieldCount, toolbar, tabLayout, webView);
    }

    /**
     * Implementations must store the model in mViewModel, since getViewModel() reads that field.
     */
    public abstract void setViewModel(@Nullable app.media.download.PagesViewModel viewModel);

    @Nullable
    public app.media.download.PagesViewModel getViewModel() {
        return mViewModel;
    }
}
