/*
 * Feeds hand-built payloads to the mappers and checks the rows they return, with no network or
 * views involved. FeedMapper turns combined-feed items into article or album rows. AthleticsMapper
 * and EventsMapper fill game and event rows. CalendarMonths builds month grids, extends them by
 * whole years and groups date strings by month. Each test builds its own mapper, so no state
 * passes between tests.
 */
package feeds

import app.athletics.domain.AthleticsMapper
import app.events.mapper.EventsMapper
import app.feeds.mapper.FeedMapper
import app.feeds.model.FeedSection
import athletics.AthleticsScheduleDto
import athletics.AthleticsScoreLineDto
import calendarmodel.CalendarMonths
import com.branelor.media.news.ui.model.NewsUI
import events.data.EventResponse
import h4.CombinedFeedItem
import livefeed.LiveFeedAttachmentResponse
import livefeed.LiveFeedSectionResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Calendar
import java.util.Locale

/**
 * How the feeds payloads become rows (combined feed, albums, games, events) and how the month
 * calendar lays out and groups its days.
 */
class FeedsMappingTest {

    @Test
    fun combinedEntriesBecomeArticlesOrAlbumsAndOtherTypesAreDropped() {
        val mapper = FeedMapper()
        val album = mapper.mapCombined(CombinedFeedItem(CombinedFeedItem.TYPE_LIVE_FEED, liveFeed = LiveFeedSectionResponse(
            created = "1700000000000", name = null,
            attachments = listOf(LiveFeedAttachmentResponse(baseImage = "a.jpg"))
        ))) as FeedSection

        // The created string of epoch milliseconds is expected back unchanged as the album's
        // numeric id.
        assertEquals(1700000000000L, album.baseId)
        // A null name is expected to come out as an empty string, not null.
        assertEquals("", album.name)
        // Each attachment gets a width of 400 when the payload gives none, and the base image
        // doubles as the thumbnail.
        assertEquals(400, album.attachments.single().baseWidth)
        assertEquals("a.jpg", album.attachments.single().thumbnail)
        assertTrue(mapper.mapCombined(CombinedFeedItem(CombinedFeedItem.TYPE_NEWS, article = app.news.NewsArticleResponse(id = 4))) is NewsUI)
        // A news entry without its article maps to null, as does an unknown type such as a poll;
        // this is how the poll row disappears from a page in the paging test.
        assertNull(mapper.mapCombined(CombinedFeedItem(CombinedFeedItem.TYPE_NEWS)))
        assertNull(mapper.mapCombined(CombinedFeedItem("poll")))
    }

    @Test
    fun gamesTakeTheServersDatesOrReadThemFromTheStart() {
        val mapper = AthleticsMapper()
        // With no day given, day and year are read from the date part of the start string, and two
        // score lines are expected to set multiLine.
        val read = mapper.mapSchedule(AthleticsScheduleDto(startDate = "2024-05-01 18:30:00", scoreLines = listOf(AthleticsScoreLineDto("1"), AthleticsScoreLineDto("2"))))
        // When the server sends day and multiLine, those values win over whatever the start string
        // says.
        val given = mapper.mapSchedule(AthleticsScheduleDto(startDate = "2024-05-01 18:30:00", day = "9", multiLine = false))

        // Day keeps its leading zero, so it is text cut from the date rather than a parsed number.
        assertEquals("01", read.day)
        assertEquals("2024", read.year)
        assertTrue(read.multiLine)
        assertEquals("9", given.day)
        assertTrue(!given.multiLine)
        // A start that is not a date leaves year null instead of throwing.
        assertNull(mapper.mapSchedule(AthleticsScheduleDto(startDate = "soon")).year)
    }

    @Test
    fun eventsKeepVenueLinkAndStartTime() {
        val event = EventsMapper().map(EventResponse(id = 2, venue = "Gym", start = "2024-05-01", url = "u"))
        // The expected value is local midnight of that date, because clear() zeroes every time
        // field and the default time zone applies. The mapper has to read a date-only start the
        // same way for this to match.
        val expected = Calendar.getInstance().apply { clear(); set(2024, Calendar.MAY, 1) }.timeInMillis

        assertEquals("Gym", event.location)
        assertEquals("u", event.url)
        assertEquals(expected, event.timestamp)
        // An unparseable start gives a timestamp of 0 rather than an error.
        assertEquals(0L, EventsMapper().timestampOf("next week"))
    }

    @Test
    fun monthGridsStartOnTheWeekStartAndFillWholeWeeks() {
        // 1 May 2024 is a Wednesday
        val fromSunday = CalendarMonths.month(2024, Calendar.MAY, CalendarMonths.firstDayOfWeek("sun"), Locale.US)
        val fromMonday = CalendarMonths.month(2024, Calendar.MAY, CalendarMonths.firstDayOfWeek("mon"), Locale.US)

        assertEquals("2024-05", fromSunday.yearMonth)
        assertEquals("May 2024", fromSunday.label)
        // With a Sunday start, three blank cells (Sunday, Monday, Tuesday) come before the
        // Wednesday first; a Monday start needs only two.
        assertEquals(3, fromSunday.days.indexOfFirst { !it.isBlank })
        assertEquals(2, fromMonday.days.indexOfFirst { !it.isBlank })
        assertEquals("2024-05-31", fromSunday.days.last { !it.isBlank }.date)
        // Trailing blanks pad the grid so that its size is a multiple of seven.
        assertEquals(0, fromSunday.days.size % 7)
        assertEquals(Calendar.SATURDAY, CalendarMonths.firstDayOfWeek("sat"))
    }

    @Test
    fun yearsAreAddedOnceAtEitherEndAndDaysGroupByMonth() {
        val sunday = Calendar.SUNDAY
        val y2024 = CalendarMonths.yearOf(2024, sunday)
        // Passing before = true puts 2023's twelve months ahead of 2024's, so the list runs from
        // the first month of 2023 to the last of 2024.
        val both = CalendarMonths.withYear(y2024, 2023, sunday, before = true)

        assertEquals("2023-01", both.first().yearMonth)
        assertEquals("2024-12", both.last().yearMonth)
        // Adding 2024 again leaves the count at 24, so a year already present is not added twice.
        assertEquals(24, CalendarMonths.withYear(both, 2024, sunday, before = false).size)
        // byMonth keys each date by its yyyy-MM prefix, sorts the dates within each month, and
        // drops a string that is not a date.
        assertEquals(
            mapOf("2024-04" to listOf("2024-04-30"), "2024-05" to listOf("2024-05-01", "2024-05-02")),
            CalendarMonths.byMonth(listOf("2024-05-02", "2024-04-30", "2024-05-01", "bad"))
        )
    }
}
