/*
 * Holds one reward for display, and isEnabled is mutable and starts false unless given.
 */
package pbis

data class RedeemableRewardUI(val id: String, val name: String, val value: Int, var isEnabled: Boolean = false)
