/*
 * One named subscription and whether it is enabled on mobile, defaulting off.
 */
package model

data class SubscriptionItem(
    val name: String = "",
    val mobileEnabled: Boolean = false
)
