/*
 * Loads one page of menus for a class from the network and turns the response into a MenuState. It
 * plugs into NetworkBoundResource with disk loading switched off. fetchRemote calls the API with
 * the class id, limit and offset. fromCloud maps each item to a Menu and adds short month and
 * weekday names and the day of month when the date parses. It then builds the page cursor from the
 * response info, the item count and the offset.
 */
package app.posts

import app.core.DateParser
import app.domain.resource.NetworkBoundResource
import app.menus.dto.MenuDto
import app.paging.toPageRange
import menu.Menu
import menu.MenuPair
import menu.MenuState
import retrofit2.Response
import java.util.Calendar
import java.util.Locale

class ClassPostsPageSource(
    private val dependencies: ClassPostsDependencies,
    private val offset: Int,
    private val classId: Long?,
    private val limit: Int
) : NetworkBoundResource<MenuState, Any, MenuDto>() {

    override fun shouldLoadFromDisk(): Boolean = false

    override suspend fun fetchRemote(): Response<MenuDto> =
        dependencies.api.fetchMenus(
            classId = classId,
            limit = limit,
            offset = offset
        )

    override fun fromCloud(cloud: MenuDto): MenuState {
        val menus = mutableListOf<Menu>()
        // Items keep their order. The item's title becomes the date and its description the title,
        // and missing fields become 0 or empty strings.
        cloud?.items?.map { menuItem ->
            val menu = Menu(
                id = menuItem.id ?: 0L,
                date = menuItem.title.orEmpty(),
                title = menuItem.description.orEmpty(),
                lunch = menuItem.lunch.orEmpty(),
                dinner = menuItem.dinner.orEmpty(),
                notes = menuItem.notes.orEmpty(),
                vegetarian = menuItem.vegetarian.orEmpty(),
                allergens = menuItem.allergens.orEmpty(),
                month = menuItem.month.orEmpty()
            )
            // When the date does not parse, month keeps the item's own value, and dayOfWeek and
            // dayOfMonth are not set here.
            val date = DateParser.parse(menu.date)
            if (date != null) {
                val month = date.getDisplayName(
                    Calendar.MONTH,
                    Calendar.SHORT,
                    Locale.getDefault()
                ).orEmpty()
                val dayOfWeek = date.getDisplayName(
                    Calendar.DAY_OF_WEEK,
                    Calendar.SHORT,
                    Locale.getDefault()
                ).orEmpty()
                // For example, a date on the 5th gives "5", with no leading zero.
                val dayOfMonth = date[Calendar.DAY_OF_MONTH].toString()
                menu.apply {
                    this.month = month
                    this.dayOfWeek = dayOfWeek
                    this.dayOfMonth = dayOfMonth
                }
            }
            menus.add(menu)
        }
        val cursor = toPageRange(cloud?.info, menus.size, offset)
        // The author's name and role fill firstName and lastName, and both are null when info or
        // author is missing.
        val user = MenuPair(
            firstName = cloud?.info?.author?.name,
            lastName = cloud?.info?.author?.role
        )
        return MenuState(
            menus,
            cursor.page,
            cursor.size,
            user
        )
    }

    /**
     * The disk value is ignored, and an empty MenuState is always returned.
     */
    override fun fromDisk(disk: Any?): MenuState {
        return MenuState()
    }
}
