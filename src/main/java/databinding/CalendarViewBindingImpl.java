/*
 * Implements the calendar binding. The constructor maps the layout's tagged views into an array by
 * the slots in sViewsWithIds, with slot 0 for the root, and executeBindings copies the view
 * model's monthLabel value into the label view. Changes travel as dirty flags: bit 1 marks a new
 * view model and bit 2 a change in the observed LiveData. requestRebind schedules executeBindings,
 * which takes and clears the flags under the lock before reading the view model. Only the month
 * label is bound. The pager and day views are just exposed for code to use.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;
import calendarmodel.BaseCalendarViewModel;

public class CalendarViewBindingImpl extends CalendarViewBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // These numbers are the array slots the private constructor casts: pager is slot 1, the
        // month label slot 2 and the days slots 3 to 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.branelor.agwsria.R.id.pager, 1);
        sViewsWithIds.put(com.branelor.agwsria.R.id.month_label, 2);
        sViewsWithIds.put(com.branelor.agwsria.R.id.day0, 3);
        sViewsWithIds.put(com.branelor.agwsria.R.id.day1, 4);
        sViewsWithIds.put(com.branelor.agwsria.R.id.day2, 5);
        sViewsWithIds.put(com.branelor.agwsria.R.id.day3, 6);
        sViewsWithIds.put(com.branelor.agwsria.R.id.day4, 7);
        sViewsWithIds.put(com.branelor.agwsria.R.id.day5, 8);
        sViewsWithIds.put(com.branelor.agwsria.R.id.day6, 9);
    }

    /**
     * Starts dirty, so hasPendingBindings reports true until the first executeBindings.
     */
    private long mDirtyFlags = -1;

    public CalendarViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots hold the root plus the nine tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private CalendarViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 1, for the single observed slot 0 that holds the monthLabel LiveData.
        super(bindingComponent, root, 1, (ViewPager2) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[9]);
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
        // This is the same id setViewModel passes to notifyPropertyChanged, so both must stay in
        // step.
        if (47 == variableId) {
            setViewModel((BaseCalendarViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable BaseCalendarViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists. A change in monthLabel sets bit 2 and returns true, which makes the
        // binding schedule a rebind.
        if (localFieldId < 1) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Because the flags are swapped out under the lock, a change during this pass sets fresh
        // flags and schedules another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseCalendarViewModel viewModel = mViewModel;
        String label = null;
        if (viewModel != null) {
            // Registering slot 0 on each pass follows whatever LiveData the current view model
            // returns, replacing the previous one, so later values trigger onFieldChange.
            updateLiveDataRegistration(0, viewModel.getMonthLabel());
            label = viewModel.getMonthLabel().getValue();
        }
        // Runs on every pass whatever the flags are. A null label, from no view model or no value
        // yet, clears the text.
        monthLabel.setText(label);
    }
}
