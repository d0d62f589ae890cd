/*
 * Holds the menu entries, page, size and an optional user pair.
 */
package menu

data class MenuState(
    val directory: List<Menu> = listOf(),
    val page: Int = 1,
    val size: Int = 1,
    val user: MenuPair? = null
)
