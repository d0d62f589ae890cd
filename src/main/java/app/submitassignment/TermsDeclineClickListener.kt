/*
 * One listener class serves several screens by kind, and target is cast to that kind's fragment,
 * so the two must match. Any kind but 1 ignores the click.
 */
package app.submitassignment

import android.view.View
import com.branelor.auth.login.ui.TermsOfUseFragment

/**
 * Click handler of a decline or cancel button; [kind] picks the screen. Kind 1 declines the terms
 * of use, which ends the sign-in.
 */
class TermsDeclineClickListener(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            1 -> (target as TermsOfUseFragment).viewModel.declineTermsOfUse()
        }
    }
}
