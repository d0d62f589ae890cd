/*
 * Acts as swipe-to-refresh listener and toolbar menu listener for several fragments, with kind and
 * target fixed at construction. onRefresh uses kind to choose between the home view model's
 * refresh trigger (0) and the notifications view model's refresh (any other value).
 * onMenuItemClick ignores kind and always treats target as the athletics fragment.
 */
package app.callbacks;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.MutableLiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.branelor.agwsria.R;
import com.branelor.app.home.ui.HomeFragment;
import com.branelor.media.athletics.ui.AthleticsFragment;
import com.branelor.media.notifications.ui.NotificationsFragment;

import athletics.AthleticsViewModel;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class FragmentCallbacks implements SwipeRefreshLayout.OnRefreshListener, Toolbar.OnMenuItemClickListener {

    public final int kind;
    public final Object target;

    public FragmentCallbacks(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onRefresh() {
        switch (this.kind) {
            case 0:
                HomeFragment homeFragment = (HomeFragment) this.target;
                int defaultTabIndex = HomeFragment.DEFAULT_TAB_INDEX;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                homeFragment.getViewModel().getRefreshTrigger().setValue(Unit.INSTANCE);
                return;
            default:
                NotificationsFragment notificationsFragment = (NotificationsFragment) this.target;
                int defaultIndex = NotificationsFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(notificationsFragment, "this$0");
                notificationsFragment.getViewModel().refresh();
                return;
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        AthleticsFragment athleticsFragment = (AthleticsFragment) this.target;
        int defaultValue = AthleticsFragment.defaultValue;
        Intrinsics.checkNotNullParameter(athleticsFragment, "this$0");
        if (menuItem.getItemId() == R.id.athletics_menu_calendar) {
            AthleticsViewModel athleticsViewModel = athleticsFragment.getAthleticsViewModel();
            MutableLiveData calendarToggle = athleticsViewModel.getSelectedFiltersMutable();
            Pair pair = (Pair) athleticsViewModel.getSelectedFilters().getValue();
            // The calendar item flips the first Boolean of the current pair and sets the second to
            // TRUE. For example, (false, false) becomes (true, true), and with no current pair
            // null is posted. Every click, calendar or not, returns true as handled.
            calendarToggle.setValue(pair != null ? new Pair(Boolean.valueOf(!((Boolean) pair.getFirst()).booleanValue()), Boolean.TRUE) : null);
        }
        return true;
    }
}
