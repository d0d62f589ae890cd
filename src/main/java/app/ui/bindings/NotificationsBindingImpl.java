/*
 * Binds a NotificationsViewModel to the notifications screen: the toolbar subtitle follows the
 * class item's name, the title follows the events data's title, and pull-to-refresh calls the view
 * model's refresh. A four-bit dirty mask drives it: 1 means the class item LiveData changed, 2
 * means the events LiveData changed, 4 means the view model was replaced, and 8 means a full
 * invalidate. executeBindings re-registers the observed LiveData and updates only the parts whose
 * bits are set.
 */
package app.ui.bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.model.ClassItem;
import app.model.EventsData;
import notifications.NotificationsViewModel;
import ui.binding.ViewBindings;
import app.ui.callback.RefreshCallback;

import com.google.android.material.textview.MaterialTextView;

public final class NotificationsBindingImpl extends NotificationsBinding implements RefreshCallback.Host {
    public static final SparseIntArray sViewsWithIds;
    /**
     * Created once with this binding as its host and attached to the swipe container only on full
     * rebinds.
     */
    public final RefreshCallback mCallback1;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Views without binding expressions, keyed to slots 3 to 5; slots 0 to 2, the root,
        // toolbar and swipe container, are found through their tags.
        sparseIntArray.put(com.branelor.agwsria.R.id.cl_notifications_container, 3);
        sparseIntArray.put(com.branelor.agwsria.R.id.tv_empty_results, 4);
        sparseIntArray.put(com.branelor.agwsria.R.id.rv_notifications, 5);
    }

    public NotificationsBindingImpl(View view, DataBindingComponent component) {
        // Six slots: the three tagged views plus the three listed in sViewsWithIds.
        this(view, component, ViewDataBinding.mapBindings(component, view, 6, null, sViewsWithIds));
    }

    private NotificationsBindingImpl(View view, DataBindingComponent component, Object[] bindings) {
        super(component, view, (Toolbar) bindings[1], (RecyclerView) bindings[5], (SwipeRefreshLayout) bindings[2], (MaterialTextView) bindings[4]);
        ConstraintLayout container = (ConstraintLayout) bindings[3];
        this.mDirtyFlags = -1L;
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.toolbar.setTag(null);
        this.swipeRefresh.setTag(null);
        view.setTag(com.branelor.agwsria.R.id.dataBinding, this);
        // The callback must exist before invalidateAll requests the first rebind, because that
        // pass attaches it to the swipe container.
        this.mCallback1 = new RefreshCallback(this);
        invalidateAll();
    }

    private boolean onChangeViewModelClassItem(LiveData<ClassItem> liveData, int i) {
        // Only change id 0 sets bit 1; any other id is reported as unhandled.
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelEventsData(LiveData<EventsData> liveData, int i) {
        // Same pattern for the events LiveData registered in slot 1, marking bit 2.
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone; masks 13, 14 and 8 all include 8, so a full invalidate refreshes the
            // subtitle, the title and the refresh listener.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int i, Object obj, int i2) {
        // Local field 0 is the class item and 1 is the events data, matching the
        // updateLiveDataRegistration slots in executeBindings.
        if (i != 0) {
            if (i != 1) {
                return false;
            }
            return onChangeViewModelEventsData((LiveData) obj, i2);
        }
        return onChangeViewModelClassItem((LiveData) obj, i2);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // 47 is the only variable id accepted, the same id setViewModel announces through
        // notifyPropertyChanged.
        if (variableId == 47) {
            setViewModel((NotificationsViewModel) variable);
            return true;
        }
        return false;
    }

    // Pull to refresh on the list reloads the notifications.
    @Override
    public final void _internalCallbackOnRefresh(int sourceId) {
        // With no view model set, the gesture does nothing.
        NotificationsViewModel notificationsViewModel = this.viewModel;
        if (notificationsViewModel != null) {
            notificationsViewModel.refresh();
        }
    }

    @Override
    public final void setViewModel(NotificationsViewModel notificationsViewModel) {
        this.viewModel = notificationsViewModel;
        synchronized (this) {
            // Bit 4 is part of masks 13 and 14, so a new view model recomputes both title and
            // subtitle and re-registers both LiveData sources.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(47);
        requestRebind();
    }

    @Override
    protected final void executeBindings() {
        long j;
        synchronized (this) {
            // Reading and zeroing the flags under the lock keeps changes made during this pass for
            // the next rebind.
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        NotificationsViewModel notificationsViewModel = this.viewModel;
        String title = null;
        String subtitle;
        // Mask 15 matches any bit; for example, flags 1 (class item changed) give 1 & 13 = 1 but 1
        // & 14 = 0, so only the subtitle is recomputed and set.
        if ((15 & j) != 0) {
            // The class item supplies the subtitle, the events data supplies the title
            if ((j & 13) != 0) {
                LiveData classItemLiveData = notificationsViewModel != null ? notificationsViewModel.classItem : null;
                // Re-registering on each pass moves the observer to the new view model's LiveData
                // when the model changes, and drops it when the model is null.
                updateLiveDataRegistration(0, classItemLiveData);
                // A LiveData with no value yet yields a null subtitle, which is still passed to
                // the toolbar.
                ClassItem classItem = classItemLiveData != null ? (ClassItem) classItemLiveData.getValue() : null;
                subtitle = classItem != null ? classItem.name : null;
            } else {
                subtitle = null;
            }
            if ((j & 14) != 0) {
                LiveData eventsLiveData = notificationsViewModel != null ? notificationsViewModel.eventsData : null;
                updateLiveDataRegistration(1, eventsLiveData);
                EventsData eventsData = eventsLiveData != null ? (EventsData) eventsLiveData.getValue() : null;
                if (eventsData != null) {
                    // The title stays null when the events data has no value, and that null still
                    // reaches setTitle.
                    title = eventsData.title;
                }
            }
        } else {
            subtitle = null;
        }
        if ((j & 13) != 0) {
            this.toolbar.setSubtitle(subtitle);
        }
        if ((j & 14) != 0) {
            this.toolbar.setTitle(title);
        }
        if ((j & 8) != 0) {
            // Attached only on full rebinds (bit 8), since the callback object never changes.
            ViewBindings.setOnRefresh(this.swipeRefresh, this.mCallback1);
        }
    }
}
