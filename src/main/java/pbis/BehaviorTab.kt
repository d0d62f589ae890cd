/*
 * Pairs an Int title with the Fragment shown as that tab's content.
 */
package pbis

import androidx.fragment.app.Fragment

data class BehaviorTab(
    val title: Int,
    val content: Fragment
)
