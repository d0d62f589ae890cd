/*
 * Gson models for one page of a dining section's menus. Every field is nullable with a null
 * default, so a missing key leaves null and never fails parsing. The paging block implements
 * PageMeta so that shared paging code can read its counts.
 */
package app.menus.dto

import app.pagination.PageMeta
import com.google.gson.annotations.SerializedName

/**
 * One page of a dining section's menus (`v2/s/[section_id]/menus.json`): the menus of each day and
 * the page's paging block with the menus' author.
 */
data class MenuDto(
    @SerializedName("items")
    val items: List<MenuItemDto>? = null,
    @SerializedName("info")
    val info: MenuInfoDto? = null
)

/** One day's menu; title is the day's date as text. */
data class MenuItemDto(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("lunch")
    val lunch: String? = null,
    @SerializedName("dinner")
    val dinner: String? = null,
    @SerializedName("notes")
    val notes: String? = null,
    @SerializedName("vegetarian")
    val vegetarian: String? = null,
    @SerializedName("allergens")
    val allergens: String? = null,
    @SerializedName("month")
    val month: String? = null
)

/**
 * The menu page's paging block. By implementing PageMeta, it lets generic pagination read
 * currentPage, totalPages and totalItems, while author stays specific to menus.
 */
data class MenuInfoDto(
    @SerializedName("current_page")
    override val currentPage: Int? = null,
    @SerializedName("total_pages")
    override val totalPages: Int? = null,
    @SerializedName("total_items")
    override val totalItems: Int? = null,
    @SerializedName("author")
    val author: MenuAuthorDto? = null
) : PageMeta

/**
 * Who posted the menus, with their role; both are plain text and may be absent.
 */
data class MenuAuthorDto(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("role")
    val role: String? = null
)
