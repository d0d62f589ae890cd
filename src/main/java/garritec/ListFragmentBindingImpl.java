/*
 * Turns view model state into view changes through androidx data binding. setViewModel and
 * emissions of the two observed LiveData set bits in mDirtyFlags, and executeBindings acts on them
 * later in one pass. Page callbacks from the shown PagedList skip that path and call showList at
 * once. mShownList is shared by executeBindings, showList and the scroll listener.
 */
package garritec;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.classwork.model.ClassworkItem;
import app.classwork.ui.ClassworkListAdapter;
import app.classwork.ui.ClassworkListViewModel;
import app.core.State;
import com.branelor.core_ui.customviews.WaitListProgress;
import com.google.android.material.chip.Chip;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;
import java.util.ArrayList;
import java.util.List;

/**
 * Binds the classwork list screen to its view model: the paged classwork goes to the list's
 * adapter (again each time a page arrives; scrolling near the end asks for the next page), the
 * first-page state drives the progress view, pull-to-refresh and the empty message.
 */
public class ListFragmentBindingImpl extends ListFragmentBinding {
    /**
     * Slot of each view in the array mapBindings fills, with slot 0 the root; these numbers must
     * match the casts in the private constructor that hand the views to the base class.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.branelor.agwsria.R.id.filter_chip, 1);
        sViewsWithIds.put(com.branelor.agwsria.R.id.title_text, 2);
        sViewsWithIds.put(com.branelor.agwsria.R.id.content_layout, 3);
        sViewsWithIds.put(com.branelor.agwsria.R.id.recycler_view, 4);
        sViewsWithIds.put(com.branelor.agwsria.R.id.refresh_layout, 5);
        sViewsWithIds.put(com.branelor.agwsria.R.id.tab_layout, 6);
        sViewsWithIds.put(com.branelor.agwsria.R.id.message_text, 7);
        sViewsWithIds.put(com.branelor.agwsria.R.id.progress_view, 8);
    }

    /**
     * Bits: 0x1 is the paged-list LiveData, 0x2 the load-state LiveData and 0x4 the view model.
     * The all-set start value is narrowed to 0x7 by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1;
    /** The paged list last handed to the adapter, followed for the pages it loads later. */
    @Nullable
    private PagedList<ClassworkItem> mShownList;

    /**
     * Any reported change re-sends the whole list, whatever the position and count. Lists hold
     * this callback weakly, so this field keeps it alive as long as the binding.
     */
    private final PagedList.Callback mPageCallback = new PagedList.Callback() {
        @Override
        public void onChanged(int position, int count) {
            showList();
        }

        @Override
        public void onInserted(int position, int count) {
            showList();
        }

        @Override
        public void onRemoved(int position, int count) {
            showList();
        }
    };

    public ListFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ListFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (Chip) bindings[1], (MaterialTextView) bindings[2], (ConstraintLayout) bindings[3], (RecyclerView) bindings[4], (SwipeRefreshLayout) bindings[5], (TabLayout) bindings[6], (MaterialTextView) bindings[7], (WaitListProgress) bindings[8]);
        // Without a view model the gesture does nothing, and only executeBindings turns the
        // spinner off.
        refreshLayout.setOnRefreshListener(() -> {
            ClassworkListViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.getClassworkSource().refresh();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                PagedList<ClassworkItem> list = mShownList;
                RecyclerView.LayoutManager manager = view.getLayoutManager();
                // The index is clamped because findLastVisibleItemPosition may give -1 or a row
                // the list lacks: with 20 items, -1 becomes 0 and 25 becomes 19. An empty list is
                // skipped, since clamping would still give 0.
                if (list != null && !list.isEmpty() && manager instanceof LinearLayoutManager) {
                    int last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
                    list.loadAround(Math.max(0, Math.min(last, list.size() - 1)));
                }
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Does nothing until a list and a ClassworkListAdapter are both present. Each call submits a
     * new copy of the snapshot, and the empty message follows that copy's size.
     */
    private void showList() {
        PagedList<ClassworkItem> list = mShownList;
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (list != null && adapter instanceof ClassworkListAdapter) {
            List<ClassworkItem> items = new ArrayList<>(list.snapshot());
            ((ClassworkListAdapter) adapter).submitList(items);
            messageText.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x7L;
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
        // Only id 47 is accepted, the same id setViewModel reports through notifyPropertyChanged;
        // any other id returns false.
        if (47 == variableId) {
            setViewModel((ClassworkListViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ClassworkListViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x4 falls in both masks of executeBindings, so a new view model rebinds both
            // LiveData and every view.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Local field 0 sets 0x1 and field 1 sets 0x2, so a load-state emission reruns only
            // the second block of executeBindings.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and cleared under the lock, so a change that arrives mid-pass
            // sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ClassworkListViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x5L) != 0) {
            LiveData<PagedList<ClassworkItem>> pagedList = viewModel != null ? viewModel.getPagedList() : null;
            // Observes this LiveData as local field 0 and replaces the earlier one, so its
            // emissions reach onFieldChange.
            updateLiveDataRegistration(0, pagedList);
            PagedList<ClassworkItem> list = pagedList != null ? pagedList.getValue() : null;
            // Compared by identity. The same instance emitted again changes nothing, because its
            // new pages arrive through the callback. A new instance takes the callback over from
            // the old one.
            if (list != mShownList) {
                if (mShownList != null) {
                    mShownList.removeWeakCallback(mPageCallback);
                }
                mShownList = list;
                if (list != null) {
                    list.addWeakCallback(mPageCallback);
                }
                showList();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            LiveData<State<Object>> loadState = viewModel != null ? (LiveData<State<Object>>) (LiveData<?>) viewModel.getLoadState() : null;
            updateLiveDataRegistration(1, loadState);
            State<Object> state = loadState != null ? loadState.getValue() : null;
            // Anything but StateLoading, null included, hides the progress view and stops the
            // refresh spinner; while loading, the spinner is left as it is.
            boolean loading = state instanceof State.StateLoading;
            progressView.setVisibility(loading ? View.VISIBLE : View.GONE);
            if (!loading) {
                refreshLayout.setRefreshing(false);
            }
        }
    }
}
