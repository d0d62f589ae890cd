/*
 * Describes one incentive; every field has a default, so it needs no arguments.
 */
package pbis.model

data class PbisIncentive(
    val id: String = "",
    val title: String = "",
    val value: Int = 0,
    val type: String = "",
    val icon: String = "",
    val createdAt: String = ""
)
