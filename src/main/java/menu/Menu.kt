package menu

import java.io.Serializable

/**
 * One menu entry; Serializable so it can be passed between screens.
 * The dining list also shows its description (title), notes, vegetarian choice and allergens.
 */
data class Menu(
    var id: Long = 0,
    var name: String? = null,
    var breakfast: String? = null,
    var lunch: String? = null,
    var dinner: String? = null,
    var date: String? = null,
    var month: String? = null,
    var dayOfWeek: String? = null,
    var dayOfMonth: String? = null,
    var title: String? = null,
    var notes: String? = null,
    var vegetarian: String? = null,
    var allergens: String? = null
) : Serializable
