/*
 * Holds an optional key and value, both nullable strings.
 */
package menu

data class MenuPair(
    val key: String? = null,
    val value: String? = null
)
