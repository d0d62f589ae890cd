/*
 * Concrete viewer binding: it maps the layout's views by id and wires the step buttons to the view
 * model. A dirty mask records that something changed. Setters, invalidateAll and view model
 * updates set the mask and request a rebind. executeBindings then clears the mask and redraws
 * everything from current values. The first rebind that has both a view model and a lifecycle
 * owner subscribes to the view model's three live values.
 */
package attachmentbindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.branelor.agwsria.R;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import androidx.lifecycle.LifecycleOwner;
import app.attachments.AttachmentModel;
import app.attachments.AttachmentViewerViewModel;
import com.google.android.material.appbar.MaterialToolbar;

public class AttachmentViewerBindingImpl extends AttachmentViewerBinding {
    /**
     * Variable ids that setVariable matches; any other id is refused.
     */
    private static final int BR_VIEW_MODEL = 47;
    private static final int BR_WEB_VIEW_CLIENT = 111;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each view id gets its slot in the bindings array; slot 0 is kept for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.web_view, 2);
        sViewsWithIds.put(R.id.progress_bar, 3);
        sViewsWithIds.put(R.id.previous_button, 4);
        sViewsWithIds.put(R.id.next_button, 5);
    }

    private long mDirtyFlags = -1;
    private AttachmentViewerViewModel observedViewModel;

    public AttachmentViewerBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        // Six slots: the root plus the five views listed above, which the next constructor casts
        // to their types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private AttachmentViewerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (MaterialToolbar) bindings[1], (WebView) bindings[2], (ProgressBar) bindings[3], (ImageButton) bindings[4], (ImageButton) bindings[5]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // The view model is read at tap time, so a tap before setViewModel, or after it is
        // cleared, does nothing.
        this.previousButton.setOnClickListener(view -> {
            if (mViewModel != null) mViewModel.showPrevious();
        });
        this.nextButton.setOnClickListener(view -> {
            if (mViewModel != null) mViewModel.showNext();
        });
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // hasPendingBindings treats any nonzero mask as pending, and executeBindings ignores
            // which bit is set.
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
        if (variableId == BR_VIEW_MODEL) {
            setViewModel((AttachmentViewerViewModel) variable);
            return true;
        }
        if (variableId == BR_WEB_VIEW_CLIENT) {
            setWebViewClient((WebViewClient) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable AttachmentViewerViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR_VIEW_MODEL);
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

    /** A change the view model reports: a rebind only runs while something is dirty. */
    private void markDirty() {
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        AttachmentViewerViewModel viewModel = mViewModel;
        // A null client leaves the web view's current client in place rather than clearing it.
        if (mWebViewClient != null) {
            this.webView.setWebViewClient(mWebViewClient);
        }
        if (viewModel == null) {
            return;
        }
        // The viewer follows the view model while the screen is shown.
        LifecycleOwner owner = getLifecycleOwner();
        // Subscribes once per view model. Without an owner nothing is observed, and the views
        // change only when a setter or invalidateAll runs.
        if (owner != null && observedViewModel != viewModel) {
            observedViewModel = viewModel;
            viewModel.getSelectedAttachment().observe(owner, value -> markDirty());
            viewModel.getHasNext().observe(owner, value -> markDirty());
            viewModel.getHasPrevious().observe(owner, value -> markDirty());
        }
        AttachmentModel attachment = viewModel.getSelectedAttachment().getValue();
        if (attachment != null) {
            this.toolbar.setTitle(attachment.getTitle());
            String url = attachment.getUrl() == null ? "" : attachment.getUrl();
            // Loads only when the address differs from the page shown, so rebinds caused by the
            // button state leave the page alone. The spinner is shown only for a new load.
            if (!url.equals(this.webView.getUrl())) {
                this.progressBar.setVisibility(android.view.View.VISIBLE);
                this.webView.getSettings().setJavaScriptEnabled(true);
                this.webView.loadUrl(url);
            }
        }
        // INVISIBLE rather than GONE keeps each button's space. A null hasNext or hasPrevious
        // value hides the button just as false does.
        this.nextButton.setVisibility(Boolean.TRUE.equals(viewModel.getHasNext().getValue()) ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
        this.previousButton.setVisibility(Boolean.TRUE.equals(viewModel.getHasPrevious().getValue()) ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
    }
}
