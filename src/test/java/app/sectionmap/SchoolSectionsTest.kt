package app.sectionmap

import app.model.EventType
import model.FilterEntity
import model.ItemDto
import model.ItemHeaderDto
import model.SchoolEntity
import model.SchoolWithSections
import org.junit.Assert.assertEquals
import org.junit.Test

/** How a stored school becomes the side menu's sections (J2, J10). */
class SchoolSectionsTest {

    private fun section(id: Long, type: Int, position: Int, filters: List<FilterEntity> = listOf()) =
        ItemDto(ItemHeaderDto(id, "s$id", "icon$id", null, type, "[\"a\"]", 1, position), filters)

    private fun school(home: Boolean, combined: Boolean, vararg sections: ItemDto) = SchoolWithSections(
        SchoolEntity(1, "North High", "north", "tok", true, home, combined, null, null),
        sections.toList()
    )

    @Test
    fun sectionsAreOrderedAndFiltersSortedByPosition() {
        val item = SectionMapper().mapSections(listOf(school(false, false,
            section(10, 2, 2, listOf(FilterEntity(5, "Sports", 2, 10), FilterEntity(6, "Arts", 1, 10))),
            section(11, 1, 1)
        ))).single()!!

        assertEquals(listOf(EventType.NEWS, EventType.EVENTS), item.sections.map { it.type })
        assertEquals(listOf("Arts", "Sports"), item.sections[1].answers.map { it.title })
        assertEquals("tok", item.token)
        assertEquals(true, item.checked)
    }

    @Test
    fun combinedFeedJoinsTheMenuAndReplacesTheFeedsWhenHomeIsOn() {
        val withHome = SectionMapper().mapSections(listOf(school(true, true, section(10, 0, 3), section(11, 1, 4), section(12, 2, 5)))).single()!!
        assertEquals(listOf(EventType.COMBINED_FEED, EventType.EVENTS), withHome.sections.map { it.type })
        assertEquals(3, withHome.sections.first().order)

        val withoutHome = SectionMapper().mapSections(listOf(school(false, true, section(10, 0, 3), section(12, 2, 5)))).single()!!
        assertEquals(listOf(EventType.COMBINED_FEED, EventType.LIVE_FEED, EventType.EVENTS), withoutHome.sections.map { it.type })
    }
}
