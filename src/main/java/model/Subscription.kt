/*
 * Holds subscription items and string-keyed boolean settings, each defaulting to empty.
 */
package model

data class Subscription(
    val type: String = "",
    val id: Int = 0,
    val subscriptions: List<SubscriptionItem> = listOf(),
    val settings: HashMap<String, Boolean> = hashMapOf()
)
