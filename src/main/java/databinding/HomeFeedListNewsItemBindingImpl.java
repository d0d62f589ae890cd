/*
 * Turns an article card into a navigation trigger. setItem and setViewModel, or setVariable with
 * ids 27 and 47, store the values, mark dirty bits and request a rebind. executeBindings then
 * reads the item's article. When both the article and the view model exist, it sets a click
 * listener on the card's root that navigates with HomeToNewsDetailsDirections for that article;
 * otherwise it removes the listener.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import app.callbacks.HomeToNewsDetailsDirections;
import app.helpers.NavigationViewModel;
import com.branelor.media.news.ui.model.NewsUI;
import feed.CombinedFeed;

public class HomeFeedListNewsItemBindingImpl extends HomeFeedListNewsItemBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.branelor.agwsria.R.id.title_view, 1);
        sViewsWithIds.put(com.branelor.agwsria.R.id.image_view, 2);
    }

    /**
     * The card's root view from bindings[0]. It is the target of the click listener, since the
     * abstract binding exposes only the title and image.
     */
    @NonNull
    private final View mboundView0;
    /**
     * Bit 1 is the item and bit 2 is the view model. executeBindings acts on either bit, so
     * invalidateAll's value of 7 also rebuilds the listener.
     */
    private long mDirtyFlags = -1;

    public HomeFeedListNewsItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private HomeFeedListNewsItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (ImageView) bindings[2]);
        this.mboundView0 = (View) bindings[0];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 7L;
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
        if (27 == variableId) {
            setItem((CombinedFeed) variable);
            return true;
        }
        if (47 == variableId) {
            setViewModel((NavigationViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable CombinedFeed item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable NavigationViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies the fields into locals so the lambda captures the values current at this pass. A
        // later setter marks the flags again, and the next pass replaces the listener.
        CombinedFeed item = mItem;
        NavigationViewModel viewModel = mViewModel;
        if ((dirtyFlags & 3L) != 0) {
            // android:onClick="@{() -> viewModel.navigateTo(new HomeToNewsDetailsDirections(item.article))}":
            // an article card opens its article.
            NewsUI article = item != null ? item.getArticle() : null;
            // Example: an item with article A plus a view model gives a listener that navigates to
            // A's details. A later setItem(null) clears the listener on the next rebind, so the
            // card stops opening the previous article.
            this.mboundView0.setOnClickListener(article != null && viewModel != null
                    ? v -> viewModel.navigateTo(new HomeToNewsDetailsDirections(article)) : null);
        }
    }
}
