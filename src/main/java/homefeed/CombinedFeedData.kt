/*
 * Plain data holders for the school home; every field has a default, so CombinedFeedData() is an
 * empty home.
 */
package homefeed

import app.events.model.ExpandableItem
import feed.CombinedFeed

/**
 * What the school home shows: its appearance, the feed cards, the coming events and the menu.
 */
data class CombinedFeedData(
    val appearance: HomeAppearance = HomeAppearance(),
    val combinedList: List<CombinedFeed> = emptyList(),
    val events: List<ExpandableItem> = emptyList(),
    val menuItems: List<HomeMenuItem> = emptyList()
)

data class HomeAppearance(val menuIconUrl: String = "")

/**
 * Id 0 and empty strings are the defaults.
 */
data class HomeMenuItem(val id: Long = 0L, val title: String = "", val url: String = "")
