/*
 * Binds a file to the document preview screen: the toolbar shows its name and the web view loads
 * its address. An optional WebViewClient is installed first. Setters store the value, set dirty
 * bit 0x1 and request a rebind. executeBindings then clears the flags and applies the current file
 * and client.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.branelor.agwsria.R;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import com.branelor.materials.documents.ui.models.DocumentsFileUI;
import com.google.android.material.appbar.MaterialToolbar;

public class DocumentPreviewFragmentBindingImpl extends DocumentPreviewFragmentBinding {
    private static final int BR_FILE = 105;
    private static final int BR_WEB_VIEW_CLIENT = 111;
    /**
     * Slot numbers for mapBindings: slot 0 is the root, then the toolbar is 1, the web view 2 and
     * the progress bar 3. The private constructor's casts use the same numbers.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.web_view, 2);
        sViewsWithIds.put(R.id.progress_bar, 3);
    }

    /**
     * -1 sets every bit, so a bind is pending from construction until the first executeBindings.
     */
    private long mDirtyFlags = -1;

    public DocumentPreviewFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        // 4 slots: the root plus three views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private DocumentPreviewFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (MaterialToolbar) bindings[1], (WebView) bindings[2], (ProgressBar) bindings[3]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Forces a first pass with flag 0x2 even if no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == BR_FILE) {
            setFile((DocumentsFileUI) variable);
            return true;
        }
        if (variableId == BR_WEB_VIEW_CLIENT) {
            setWebViewClient((WebViewClient) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setFile(@Nullable DocumentsFileUI file) {
        this.mFile = file;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR_FILE);
        requestRebind();
    }

    @Override
    public void setWebViewClient(@Nullable WebViewClient webViewClient) {
        this.mWebViewClient = webViewClient;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR_WEB_VIEW_CLIENT);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared first, so a setter called during this pass marks the binding dirty again and
            // gets its own rebind.
            mDirtyFlags = 0;
        }
        DocumentsFileUI file = mFile;
        // The client is set before any load below, so the first page load already goes through it.
        // A null client leaves the web view's current client in place.
        if (mWebViewClient != null) {
            this.webView.setWebViewClient(mWebViewClient);
        }
        if (file != null) {
            // An empty name falls back to the file name, as in the other document bindings.
            this.toolbar.setTitle(file.getName().isEmpty() ? file.getFileName() : file.getName());
            this.webView.getSettings().setJavaScriptEnabled(true);
            // Comparing with the address already loaded stops a rebind caused by another change,
            // such as a new client, from reloading the page. A file set to null skips this block
            // and keeps the last title and page.
            if (!file.getUrl().equals(this.webView.getUrl())) {
                this.webView.loadUrl(file.getUrl());
            }
        }
    }
}
