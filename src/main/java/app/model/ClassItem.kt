package app.model

/**
 * One school (secondary organization) with its sections as shown in the side menu. [rosterEvent]
 * is the combined-feed section built for schools with a roster; [isSubscribed] marks a school the user
 * subscribed to, [selected] the one being shown; [token] is the school's key in the media API.
 */
data class ClassItem(
    @JvmField val id: Long = 0,
    @JvmField val name: String = "",
    @JvmField val description: String = "",
    @JvmField val subtitle: String = "",
    @JvmField val hasCourseFeed: Boolean = false,
    @JvmField val hasRoster: Boolean = false,
    @JvmField val rosterEvent: EventsData = EventsData(),
    @JvmField val sections: List<EventsData> = listOf(),
    @JvmField val isSubscribed: Boolean = false,
    @JvmField val selected: Boolean = false,
    @JvmField val token: String = "",
    @JvmField val organizationAlias: String = ""
) {

    /** The school as logs show it: its name and its alias in the media API. */
    fun getOrganizationWithPictureUrl(): String = "$name ($organizationAlias)"
}
