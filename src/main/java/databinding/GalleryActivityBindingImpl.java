/*
 * Binds the gallery screen's pager, counter text and close button to the GalleryActivityBinding
 * fields and tracks whether a rebind is pending. The public constructor resolves the views through
 * mapBindings using sViewsWithIds and hands them to the superclass. It then calls invalidateAll so
 * that a first rebind is scheduled. executeBindings only consumes the dirty flag, because this
 * layout accepts no variables.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

public class GalleryActivityBindingImpl extends GalleryActivityBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, so the views
        // take slots 1 to 3 and the array is sized 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.branelor.agwsria.R.id.gallery_pager, 1);
        sViewsWithIds.put(com.branelor.agwsria.R.id.counter_text, 2);
        sViewsWithIds.put(com.branelor.agwsria.R.id.close_button, 3);
    }

    /**
     * Starts at -1, with all bits set, until the constructor's invalidateAll replaces it with 1.
     * Any nonzero value makes hasPendingBindings report true.
     */
    private long mDirtyFlags = -1;

    public GalleryActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private GalleryActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ViewPager2) bindings[1], (TextView) bindings[2], (ImageButton) bindings[3]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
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
        // The layout has no variables, so every id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are read and cleared under the lock, so a concurrent invalidateAll is never
        // lost. It either lands before the read or sets the flag again afterwards.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
