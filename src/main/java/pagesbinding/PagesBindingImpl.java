/*
 * Keeps the pages screen's tabs and toolbar title in step with PagesViewModel through dirty flags.
 * setViewModel, invalidateAll and LiveData changes each set bits and request a rebind.
 * executeBindings then takes and clears the flags under a lock and rebuilds only the parts those
 * bits name. The view model's two LiveData are watched as local fields 0 and 1, so a change in one
 * refreshes only its own part.
 */
package pagesbinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import app.media.pages.PageItem;
import app.model.EventsData;
import com.google.android.material.tabs.TabLayout;
import java.util.List;

public class PagesBindingImpl extends PagesBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its index in the bindings array, which the private constructor
        // reads back as toolbar, tab layout and web view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.branelor.agwsria.R.id.toolbar, 1);
        sViewsWithIds.put(com.branelor.agwsria.R.id.tab_layout, 2);
        sViewsWithIds.put(com.branelor.agwsria.R.id.web_view, 3);
    }

    // 1: viewModel.pages changed, 2: viewModel.validPageStatus changed, 4: viewModel, 8: all
    private long mDirtyFlags = -1;

    public PagesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private PagesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of watched local fields: one each for the pages and section LiveData
        // registered in executeBindings.
        super(bindingComponent, root, 2, (com.google.android.material.appbar.MaterialToolbar) bindings[1], (TabLayout) bindings[2], (WebView) bindings[3]);
        setRootTag(root);
        // Everything starts dirty, so the first pass binds both the tabs and the title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is in both masks that executeBindings tests, so a full refresh rebuilds the
            // tabs and resets the title.
            mDirtyFlags = 8L;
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
        // Only the id that setViewModel notifies is accepted; false for any other tells the caller
        // this layout has no such variable.
        if (47 == variableId) {
            setViewModel((app.media.download.PagesViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable app.media.download.PagesViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Reports whose fieldId is not 0 are ignored. localFieldId 0 marks the pages bit (1), and
        // any other marks the section bit (2).
        if (fieldId != 0) return false;
        synchronized (this) {
            mDirtyFlags |= localFieldId == 0 ? 1L : 2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so changes that arrive during the
            // pass set fresh bits and lead to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.media.download.PagesViewModel viewModel = mViewModel;
        // Mask 13 is bits 1, 4 and 8: a pages change, a new view model or a full refresh rebuilds
        // the tabs.
        if ((dirtyFlags & 13L) != 0) {
            LiveData<List<PageItem>> pagesLive = viewModel != null ? viewModel.getPages() : null;
            // Swaps the watched LiveData in slot 0 for the current model's, or stops watching when
            // the model is null.
            updateLiveDataRegistration(0, pagesLive);
            List<PageItem> pages = pagesLive != null ? pagesLive.getValue() : null;
            // One tab a page, labelled with its title; the first one added is selected, which
            // makes it the page shown.
            if (pages != null) {
                // A null list skips this block and keeps the old tabs, while an empty list clears
                // them all and adds none.
                tabLayout.removeAllTabs();
                for (PageItem page : pages) {
                    tabLayout.addTab(tabLayout.newTab().setText(page.getTitle()));
                }
            }
        }
        // Mask 14 is bits 2, 4 and 8: a section change, a new view model or a full refresh resets
        // the title, and a null section clears it.
        if ((dirtyFlags & 14L) != 0) {
            LiveData<EventsData> sectionLive = viewModel != null ? viewModel.getValidPageStatus() : null;
            updateLiveDataRegistration(1, sectionLive);
            EventsData section = sectionLive != null ? sectionLive.getValue() : null;
            toolbar.setTitle(section != null ? section.title : null);
        }
    }
}
