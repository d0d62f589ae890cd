/*
 * On each badge change, the dot turns VISIBLE only when the count is above zero and
 * roomsBadgeEnabled is exactly true. Otherwise, including a null badge or a null setting, it turns
 * GONE. Kinds other than 1 ignore every change.
 */
package observers

import android.view.View
import androidx.lifecycle.Observer
import app.badge.Badge
import com.branelor.app.main.activity.MainActivity

/**
 * MainActivity's observer of the class side's unread badge ([kind] 1): the dot on the
 * school/class switch shows while the badge counts something and rooms badges are on.
 */
class FlowDataObserver(private val kind: Int, private val activity: MainActivity) : Observer<Badge?> {
    override fun onChanged(value: Badge?) {
        if (kind != 1) return
        val shown = (value?.count ?: 0) > 0 && activity.mainViewModel.roomsBadgeEnabled.value == true
        activity.binding.roomsMenuBadgeView.visibility = if (shown) View.VISIBLE else View.GONE
    }
}
