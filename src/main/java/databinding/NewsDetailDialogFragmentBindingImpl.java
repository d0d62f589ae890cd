/*
 * Connects the news detail dialog's layout to a NewsUI article. The constructor finds the seven
 * tagged views by id and marks the binding dirty. setNewsArticle stores the article, sets dirty
 * bit 1 and asks for a rebind, and executeBindings then copies the author, relative time and title
 * into their text views. The cover image, avatar and web view are only exposed as fields, and
 * nothing here fills them. The setter and the binding pass share mDirtyFlags, and both guard it
 * with the binding's own monitor.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.branelor.media.news.ui.model.NewsUI;

public class NewsDetailDialogFragmentBindingImpl extends NewsDetailDialogFragmentBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the array that mapBindings fills. Each slot number must
        // match the cast in the private constructor: for example, content_web_view goes to slot 7
        // and is cast to WebView there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.branelor.agwsria.R.id.details_container, 1);
        sViewsWithIds.put(com.branelor.agwsria.R.id.cover_image, 2);
        sViewsWithIds.put(com.branelor.agwsria.R.id.author_avatar, 3);
        sViewsWithIds.put(com.branelor.agwsria.R.id.author_text, 4);
        sViewsWithIds.put(com.branelor.agwsria.R.id.time_text, 5);
        sViewsWithIds.put(com.branelor.agwsria.R.id.title_text, 6);
        sViewsWithIds.put(com.branelor.agwsria.R.id.content_web_view, 7);
    }

    /**
     * All bits start set, so hasPendingBindings reports true from construction until the first
     * pass clears the flags.
     */
    private long mDirtyFlags = -1;

    public NewsDetailDialogFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has eight slots: index 0 plus the seven ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private NewsDetailDialogFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[1], (ImageView) bindings[2], (ImageView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (WebView) bindings[7]);
        setRootTag(root);
        // Marking everything dirty makes the first pass run even if no article is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 3L;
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
        return false;
    }

    @Override
    public void setNewsArticle(@Nullable NewsUI newsArticle) {
        this.mNewsArticle = newsArticle;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(0);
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
            // The flags are read and zeroed in one locked step. A setter that runs during the pass
            // therefore sets its bit again and is picked up by the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NewsUI item = mNewsArticle;
        // These three lines run on every pass regardless of dirtyFlags. A null article blanks all
        // three texts instead of leaving an earlier article's values.
        authorText.setText(item == null ? null : item.getAuthor());
        timeText.setText(item == null ? null : item.getTime_ago());
        titleText.setText(item == null ? null : item.getTitle());
    }
}
