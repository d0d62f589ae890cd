/*
 * Holds one incentive for display, and every field defaults to empty or zero.
 */
package pbis

data class PbisIncentiveUI(
    val id: String = "",
    val title: String = "",
    val value: Int = 0,
    val type: String = "",
    val icon: String = "",
    val createdAt: String = ""
)
