/*
 * Wraps the ordered list of behavior tabs that are set up together.
 */
package pbis

data class BehaviorTabsSetup(
    val tabs : List<BehaviorTab>
)
