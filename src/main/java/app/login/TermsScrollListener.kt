/*
 * On each scroll it checks whether the view can still scroll down; at the end it turns
 * acceptEnabled on once and never turns it off.
 */
package app.login

import android.view.View
import com.branelor.auth.login.ui.TermsOfUseFragment

/**
 * Accept is offered once the terms have been scrolled to their end.
 */
class TermsScrollListener(private val fragment: TermsOfUseFragment) : View.OnScrollChangeListener {
    override fun onScrollChange(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        if (!v.canScrollVertically(1) && fragment.viewModel.acceptEnabled.value != true) {
            fragment.viewModel.acceptEnabled.value = true
        }
    }
}
