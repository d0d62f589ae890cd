/*
 * Implements the event card binding by finding the three text views by id and copying the event's
 * schedule, title and location into them. Each setter stores its value, sets a dirty bit under the
 * instance lock and requests a rebind. executeBindings later takes and clears the mask under the
 * same lock and writes the texts. No observable fields are watched, so only setter calls or
 * invalidateAll lead to a new pass.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import app.events.model.ExpandableItem;
import app.helpers.NavigationViewModel;

public class EventsHomeFeedListItemBindingImpl extends EventsHomeFeedListItemBinding {
    /**
     * Maps view ids to slot numbers 1 to 3 of the array that mapBindings fills, which the private
     * constructor reads back by those indexes.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.branelor.agwsria.R.id.date_text, 1);
        sViewsWithIds.put(com.branelor.agwsria.R.id.title_text, 2);
        sViewsWithIds.put(com.branelor.agwsria.R.id.location_text, 3);
    }

    /**
     * The starting value of -1 sets every bit, but the constructor's invalidateAll replaces it
     * with 7 before any pass runs.
     */
    private long mDirtyFlags = -1;

    public EventsHomeFeedListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: index 0 plus the three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private EventsHomeFeedListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 7 is bit 1 for the event, bit 2 for the view model and bit 4 for a full refresh.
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
        // 47 is the same variable id that setViewModel reports through notifyPropertyChanged.
        if (47 == variableId) {
            setViewModel((NavigationViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setEvent(@Nullable ExpandableItem event) {
        this.mEvent = event;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Property id 0 is reported for the event; the rebind request lets the pending pass pick
        // up the new value.
        notifyPropertyChanged(0);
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
            // The mask is copied and zeroed in one locked step, so a setter that runs during the
            // pass sets a fresh bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ExpandableItem item = mEvent;
        // The texts are written on every pass, whatever bits were dirty. After setEvent(null), for
        // example, all three views get null text.
        dateText.setText(item == null ? null : item.schedule);
        titleText.setText(item == null ? null : item.title);
        locationText.setText(item == null ? null : item.location);
    }
}
