/*
 * Puts a NewsUI's author, time, title and text into the row's four text views. setNewsUI stores
 * the item, sets dirty bit 1 and asks for a rebind. The rebind later runs executeBindings, which
 * takes the flags under the lock, clears them and writes all four texts from whatever item is
 * current at that moment. The avatar, cover and read-more views are mapped into fields but are not
 * written here.
 */
package com.branelor.agwsria.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.branelor.media.news.ui.model.NewsUI;

public class NewsListItemBindingImpl extends NewsListItemBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.branelor.agwsria.R.id.avatar, 2);
        sViewsWithIds.put(com.branelor.agwsria.R.id.author_text, 3);
        sViewsWithIds.put(com.branelor.agwsria.R.id.time_text, 4);
        sViewsWithIds.put(com.branelor.agwsria.R.id.title_text, 5);
        sViewsWithIds.put(com.branelor.agwsria.R.id.content_text, 6);
        sViewsWithIds.put(com.branelor.agwsria.R.id.cover_image, 7);
        sViewsWithIds.put(com.branelor.agwsria.R.id.read_more, 8);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 3, that is
     * bits 1 and 2.
     */
    private long mDirtyFlags = -1;

    public NewsListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private NewsListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is the root and is passed as container. The other views follow their slots
        // in sViewsWithIds, from avatar at 2 to read_more at 8.
        super(bindingComponent, root, 0, (View) bindings[0], (ImageView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (ImageView) bindings[7], (TextView) bindings[8]);
        setRootTag(root);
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
    public void setNewsUI(@Nullable NewsUI newsUI) {
        this.mNewsUI = newsUI;
        synchronized (this) {
            // OR keeps any bits already pending, so a set made while a rebind is queued is not
            // lost.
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
            // Copying and clearing under one lock means a setNewsUI arriving during binding sets a
            // fresh bit and queues another pass, instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NewsUI item = mNewsUI;
        // Every pass rewrites all four texts. A null item clears them, so setNewsUI(null) leaves
        // all four views empty.
        authorText.setText(item == null ? null : item.getAuthor());
        timeText.setText(item == null ? null : item.getTime_ago());
        titleText.setText(item == null ? null : item.getTitle());
        contentText.setText(item == null ? null : item.getContent_text());
    }
}
