/*
 * Declares the data-binding class of the calendar layout. The concrete class fills the nine views
 * from the inflated layout and implements setViewModel to store the view model and schedule a
 * rebind. The static inflate and bind methods go through DataBindingUtil, which picks the concrete
 * class registered for the calendar_view layout. So callers always get the generated
 * implementation, never this abstract type directly.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import calendarmodel.BaseCalendarViewModel;

/**
 * Binding of the month calendar: the month pager, the week-day header and the label of the month on screen, which follows the view model's monthLabel.
 */
public abstract class CalendarViewBinding extends ViewDataBinding {
    @NonNull
    public final ViewPager2 pager;
    @NonNull
    public final TextView monthLabel;
    @NonNull
    public final TextView day0;
    @NonNull
    public final TextView day1;
    @NonNull
    public final TextView day2;
    @NonNull
    public final TextView day3;
    @NonNull
    public final TextView day4;
    @NonNull
    public final TextView day5;
    @NonNull
    public final TextView day6;
    /**
     * Stays null until setViewModel runs, and getViewModel returns it unchanged.
     */
    @Nullable
    protected BaseCalendarViewModel mViewModel;

    /**
     * localFieldCount is the number of observed slots the subclass may register. The
     * implementation passes 1, for the month label LiveData.
     */
    protected CalendarViewBinding(Object component, View root, int localFieldCount, ViewPager2 pager, TextView monthLabel, TextView day0, TextView day1, TextView day2, TextView day3, TextView day4, TextView day5, TextView day6) {
        super(component, root, localFieldCount);
        this.pager = pager;
        this.monthLabel = monthLabel;
        this.day0 = day0;
        this.day1 = day1;
        this.day2 = day2;
        this.day3 = day3;
        this.day4 = day4;
        this.day5 = day5;
        this.day6 = day6;
    }

    public abstract void setViewModel(@Nullable BaseCalendarViewModel viewModel);

    @Nullable
    public BaseCalendarViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static CalendarViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the view is added to root, and the returned binding still wraps
        // the calendar layout's own root.
        return DataBindingUtil.inflate(inflater, com.branelor.agwsria.R.layout.calendar_view, root, attachToRoot);
    }

    @NonNull
    public static CalendarViewBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, com.branelor.agwsria.R.layout.calendar_view, null, false);
    }

    /**
     * Expects the root view of a calendar_view layout.
     */
    public static CalendarViewBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
