/*
 * Binds the selection dialog layout to a SelectionViewModel and a title string. The constructor
 * maps the five views that have ids into slots, then invalidateAll schedules a first full bind.
 * The setters and the observed searchActive LiveData each OR a bit into mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the lock and updates only the
 * views whose bits are set: search_container visibility from searchActive, and tv_title text from
 * the title.
 */
package selectionbinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.agwsria.R;

import selection.SelectionViewModel;

public class SelectionDialogBindingImpl extends SelectionDialogBinding {
    /** BR ids of the variables "title" and "viewModel". */
    public static final int BR_TITLE = 46;
    public static final int BR_VIEW_MODEL = 47;
    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0 is the root, so
     * the ids take slots 1 to 5 and the array needs 6 entries.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_list, 1);
        sViewsWithIds.put(R.id.search_view, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.header, 4);
        sViewsWithIds.put(R.id.search_container, 5);
    }

    /**
     * Bits: 0x1 searchActive changed, 0x2 viewModel set, 0x4 title set, 0x8 full invalidate. The
     * starting -1 is overwritten by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1;

    public SelectionDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private SelectionDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields: the searchActive LiveData, registered as
        // field 0 in executeBindings.
        super(bindingComponent, root, 1, (LinearLayout) bindings[4], (RecyclerView) bindings[1], (FrameLayout) bindings[5], (SearchView) bindings[2], (TextView) bindings[3]);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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
        if (variableId == BR_TITLE) {
            setTitle((String) variable);
        } else if (variableId == BR_VIEW_MODEL) {
            setViewModel((SelectionViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable SelectionViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR_VIEW_MODEL);
        requestRebind();
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.mTitle = title;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR_TITLE);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is viewModel.searchActive.
        if (localFieldId == 0) {
            // Returning true after flagging makes the base class schedule a rebind for this
            // change.
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SelectionViewModel viewModel = mViewModel;
        // 0xb is 0x1 | 0x2 | 0x8, so setting only the title gives 0x4 & 0xb = 0 and visibility is
        // left alone. A null viewModel unregisters field 0 and hides the container.
        if ((dirtyFlags & 0xbL) != 0) {
            LiveData<Boolean> searchActive = viewModel != null ? viewModel.getSearchActive() : null;
            updateLiveDataRegistration(0, searchActive);
            boolean active = searchActive != null && Boolean.TRUE.equals(searchActive.getValue());
            // android:visibility="@{viewModel.searchActive ? View.VISIBLE : View.GONE}" (on search_container)
            this.searchContainer.setVisibility(active ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // android:text="@{title}"
            this.tvTitle.setText(mTitle);
        }
    }
}
