package app.callbacks;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.n0_2;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.branelor.agwsria.R;
import com.branelor.app.home.ui.HomeFragment;
import com.branelor.media.athletics.ui.AthleticsFragment;
import com.branelor.media.notifications.ui.NotificationsFragment;

import athletics.AthleticsViewModel;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class FragmentCallbacks implements SwipeRefreshLayout.OnRefreshListener, Toolbar.OnMenuItemClickListener, bi.a_2.a_3, hl.b_2 {

    public final int kind;
    public final Object target;

    public FragmentCallbacks(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void a(hl.a_2 handler) {
        el.a_2 proxy = (el.a_2) this.target;
        // Registering and the check both run under the proxy lock, so a swap of the source cannot
        // slip between them.
        synchronized (proxy) {
            // handlers registered before the real source exists are kept for later
            if (proxy.b instanceof hl.c_2) {
                proxy.c.add(handler);
            }
            proxy.b.a(handler);
        }
    }

    @Override
    public final void onRefresh() {
        switch (this.kind) {
            case 0:
                HomeFragment homeFragment = (HomeFragment) this.target;
                int defaultTabIndex = HomeFragment.DEFAULT_TAB_INDEX;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                homeFragment.getViewModel().refreshTrigger.k(Unit.INSTANCE);
                return;
            default:
                NotificationsFragment notificationsFragment = (NotificationsFragment) this.target;
                int defaultIndex = NotificationsFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(notificationsFragment, "this$0");
                notificationsFragment.getViewModel().notificationsSource.dataSource.refresh();
                return;
        }
    }

    @Override
    public final Object d() {
        ((zh.n) this.target).i.a();
        return null;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        AthleticsFragment athleticsFragment = (AthleticsFragment) this.target;
        int defaultValue = AthleticsFragment.defaultValue;
        Intrinsics.checkNotNullParameter(athleticsFragment, "this$0");
        if (menuItem.getItemId() == R.id.athletics_menu_calendar) {
            AthleticsViewModel athleticsViewModel = athleticsFragment.getAthleticsViewModel();
            n0_2 calendarToggle = athleticsViewModel.calendarToggle;
            Pair pair = (Pair) athleticsViewModel.selectedFilters.d();
            // Flips the first flag of the selected filters pair and sets the second to TRUE; with
            // no selection the toggle is set to null.
            calendarToggle.k(pair != null ? new Pair(Boolean.valueOf(!((Boolean) pair.getFirst()).booleanValue()), Boolean.TRUE) : null);
        }
        // Returns true for every item, so the click counts as handled even for ids other than the
        // calendar one.
        return true;
    }
}
