/*
 * One listener serves several screens: onClick switches on kind and casts target to the fragment
 * type that kind stands for.
 */
package clicklisteners

import android.view.View
import androidx.navigation.fragment.findNavController
import com.branelor.attachments.AttachmentViewerFragment

/**
 * Toolbar navigation clicks of the screens that share this listener; [kind] names the screen.
 * 3: the attachment viewer goes back to where it was opened from.
 */
class NavigationClickListener(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            // Other kinds do nothing; a target of another type throws ClassCastException.
            3 -> (target as AttachmentViewerFragment).findNavController().navigateUp()
        }
    }
}
