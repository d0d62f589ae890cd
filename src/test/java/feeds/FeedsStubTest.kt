/*
 * Builds Retrofit clients through the stub backend rule, all sharing one SchoolPathInterceptor,
 * and calls the api methods directly, checking the decoded bodies against the backend's seeded
 * data. JUnit makes a new instance for each test, so a sectionId set in one test does not carry
 * into another. The combined-feed and home tests never set sectionId.
 */
package feeds

import app.network.api.HomeApi
import app.network.interceptors.SchoolPathInterceptor
import athletics.AthleticsAPI
import events.api.EventsApi
import feeds.api.CombinedFeedApi
import h4.CombinedFeedItem
import kotlinx.coroutines.runBlocking
import news.api.NewsApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import testsupport.StubBackend

/**
 * The school feeds through the app's NewsApi, CombinedFeedApi, EventsApi, AthleticsAPI and HomeApi
 * (school and section filled in by SchoolPathInterceptor) against the stub backend: paging,
 * filters, the combined order of news and albums, events and games from a date on, the home page.
 */
class FeedsStubTest {
    @get:Rule
    val backend = StubBackend()

    private val school = SchoolPathInterceptor().apply { schoolId = "101"; token = "tok-northside" }

    @Test
    fun newsPagesNewestFirstWithinAFilter() = runBlocking {
        // Section 201 is the news section that the interceptor writes into the request path.
        school.sectionId = "201"
        val news = backend.api(NewsApi::class.java, "api/", school)

        // Filter 301, page 1, ten per page: only that filter's two articles come back, newest
        // first.
        val announcements = news.fetchNews(301, 1, 10).body()!!
        assertEquals(listOf("Winter concert on Friday", "Report cards are out"), announcements.articles!!.map { it.title })
        // With no filter and one item per page, page 2 holds the second-newest article overall,
        // and three pages of one means three articles in all.
        val second = news.fetchNews(null, 2, 1).body()!!
        assertEquals(listOf("Basketball team wins opener"), second.articles!!.map { it.title })
        assertEquals(3, second.meta!!.totalPages)
    }

    @Test
    fun combinedFeedMixesTheSchoolsNewsAndAlbumsNewestFirst() = runBlocking {
        // Section 200 is passed as an argument here rather than through the interceptor, and page
        // 1 of size 3 takes the three newest of the five items.
        val feed = backend.api(CombinedFeedApi::class.java, "api/", school).fetchCombinedFeeds(200, null, 1, 3).body()!!

        assertEquals(listOf(CombinedFeedItem.TYPE_NEWS, CombinedFeedItem.TYPE_LIVE_FEED, CombinedFeedItem.TYPE_NEWS), feed.items!!.map { it.type })
        assertEquals("Science fair", feed.items!![1].liveFeed!!.name)
        assertEquals(5, feed.meta!!.totalItems)
    }

    @Test
    fun eventsStartFromTheGivenDate() = runBlocking {
        school.sectionId = "202"
        val events = backend.api(EventsApi::class.java, "api/", school)

        // From the first of the month with no filter, all four events come back in start order.
        val all = events.getEvents(null, "2026-12-01", 10, 1).events!!
        assertEquals(listOf("Parent conferences", "Winter concert", "Last day before break", "Classes resume"), all.map { it.title })
        // Filter 303 starting on the 19th keeps only later academic events, and the event on the
        // 19th itself is included, so the date bound is inclusive.
        val academic = events.getEvents(303, "2026-12-19", 10, 1).events!!
        assertEquals(listOf("Last day before break", "Classes resume"), academic.map { it.title })
        // formatted_start is text formatted by the server, so only its prefix is checked.
        assertTrue(academic[0].formatted_start!!.startsWith("Sat, Dec 19"))
    }

    @Test
    fun gamesOfTheChosenLevelsFromADateOn() = runBlocking {
        school.sectionId = "203"
        val athletics = backend.api(AthleticsAPI::class.java, "api/", school)

        // Filter ids are sent as a bracketed list string; level 308 from the first of the month
        // yields two games.
        val varsity = athletics.fetchSchedules("[308]", "2026-12-01", 1, 10).body()!!
        assertEquals(listOf("Boys Basketball", "Swim Meet"), varsity.schedules!!.map { it.title })
        // startDate arrives in the yyyy-MM-dd HH:mm:ss shape that AthleticsMapper reads.
        assertEquals("2026-12-20 09:00:00", varsity.schedules!![1].startDate)
        assertEquals(listOf("Girls Volleyball", "Swim Meet"), athletics.fetchSchedules(null, "2026-12-15", 1, 10).body()!!.schedules!!.map { it.title })
    }

    @Test
    fun homeShowsTheLatestFeedAndTheSchoolMenu() = runBlocking {
        // getHome takes no section argument. Its feed mixes article and album titles, with the
        // album's image in imageUrl.
        val home = backend.api(HomeApi::class.java, "api/", school).getHome().body()!!

        assertEquals(listOf("Winter concert on Friday", "Science fair", "Basketball team wins opener"), home.feed!!.take(3).map { it.title })
        assertEquals("https://media.example/science-1.jpg", home.feed!![1].imageUrl)
        assertEquals(listOf("Lunch menu", "Bus routes"), home.menuItems!!.map { it.title })
    }
}
