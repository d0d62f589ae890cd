/*
 * Turns stored schools with their sections into ClassItem values for display. Each section becomes
 * an EventsData with its filters sorted, its feature JSON parsed and its numeric type mapped
 * through toFeedType. When a school enables the combined feed, a combined entry is added, and when
 * the home feed is also on, the original live feed and news sections are dropped. The sections are
 * then ordered by their order value.
 */
package app.sectionmap

import app.db.SchoolWithSections
import app.model.AnswerItem
import app.model.ClassItem
import app.model.EventType
import app.model.EventsData
import com.google.gson.Gson
import app.extensions.orFalse
import app.extensions.orZero
import java.util.Locale

class SectionMapper {
    /**
     * A null list gives an empty list, and a null school entry still yields a ClassItem with empty
     * strings for its text fields.
     */
    fun mapSections(roomSections: List<SchoolWithSections?>?): List<ClassItem?> {
        // Missing section fields fall back to id 0, empty strings, position 0 and type -1, which
        // maps to SETTINGS; absent features parse from "[]" to an empty list.
        return roomSections?.map { srs ->
            val items = srs?.sections?.map { item ->
                EventsData(
                    item.section?.id ?: 0L,
                    item.section?.name.orEmpty(),
                    item.section?.iconName.orEmpty(),
                    item.filters.map { answer ->
                        AnswerItem(answer.position, answer.id, answer.name.orEmpty())
                    }.sortedWith(
                        OptionTitleComparator()
                    ),
                    (Gson().fromJson<List<String>>(
                        item.section?.features ?: "[]", List::class.java,
                    ) ?: listOf<String>()) as List<String>,
                    item.section?.links.orEmpty(),
                    toFeedType(item.section?.type ?: -1),
                    item.section?.position ?: 0
                )
            } ?: listOf()

            val processedItems = items.toMutableList()
            val hasRoster = srs?.school?.isCombinedFeedEnabled.orFalse()
            val hasCourseFeed = srs?.school?.isHomeFeedEnabled.orFalse()

            // The combined feed is built from the first live feed or news section
            val feedEvent = processedItems.takeIf { hasRoster }?.filter { event ->
                event.type == EventType.LIVE_FEED || event.type == EventType.NEWS
            }?.firstNotNullOfOrNull { feedEvent ->
                EventsData(
                    feedEvent.id,
                    "feed".replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() },
                    "feed",
                    // The combined feed is filtered by the filters of the section it is built from.
                    feedEvent.answers,
                    type = EventType.COMBINED_FEED,
                    order = if (hasCourseFeed)  feedEvent.order else 0
                )
            }

            // With no live feed or news section, or with the combined feed off, a default
            // EventsData is used; it is still added below when the combined feed is on.
            val rosterEvent = feedEvent ?: EventsData()

            if (hasRoster) {
                processedItems.add(rosterEvent)
            }

            // With both flags on, the combined entry replaces its sources: live feed 3, news 5 and
            // events 1 end as events 1, combined 3. With only the combined feed on, the combined
            // entry takes order 0 and sorts first.
            if (hasCourseFeed && hasRoster) {
                processedItems.removeAll { event ->
                    event.type == EventType.LIVE_FEED || event.type == EventType.NEWS
                }
            }

            // The sort is stable, so sections with equal order keep their insertion order.
            val list = processedItems.toList().sortedWith(
                SectionRankComparator()
            )

            ClassItem(
                srs?.school?.id.orZero(), srs?.school?.name ?: "", srs?.school?.appButtonText ?: "",
                srs?.school?.appButtonToggleName ?: "",
                hasCourseFeed,
                hasRoster,
                rosterEvent,
                list,
                srs?.school?.isChecked.orFalse(),
                false,
                srs?.school?.token ?: "",
                srs?.school?.organizationAlias ?: "",
            )
        } ?: listOf()
    }

    /**
     * Maps type codes 0 to 14; any other code falls back to SETTINGS, which reads back as index 8.
     */
    fun toFeedType(i: Int): EventType = when (i) {
        0 -> EventType.LIVE_FEED
        1 -> EventType.NEWS
        2 -> EventType.EVENTS
        3 -> EventType.ATHLETICS
        4 -> EventType.STAFF
        5 -> EventType.DINING
        6 -> EventType.NOTIFICATIONS
        7 -> EventType.DOCUMENTS
        8 -> EventType.SETTINGS
        9 -> EventType.PAGES
        10 -> EventType.FORMS
        11 -> EventType.SOCIAL_MEDIA
        12 -> EventType.COMBINED_FEED
        13 -> EventType.HOME
        14 -> EventType.SYTALIX
        else -> EventType.SETTINGS
    }

    /**
     * Inverse of toFeedType for codes 0 to 14; null or any other EventType gives -1.
     */
    fun feedTypeIndex(type: EventType?): Int = when (type) {
        EventType.LIVE_FEED -> 0
        EventType.NEWS -> 1
        EventType.EVENTS -> 2
        EventType.ATHLETICS -> 3
        EventType.STAFF -> 4
        EventType.DINING -> 5
        EventType.NOTIFICATIONS -> 6
        EventType.DOCUMENTS -> 7
        EventType.SETTINGS -> 8
        EventType.PAGES -> 9
        EventType.FORMS -> 10
        EventType.SOCIAL_MEDIA -> 11
        EventType.COMBINED_FEED -> 12
        EventType.HOME -> 13
        EventType.SYTALIX -> 14
        else -> -1
    }

}
