/*
 * Runs each page fetch (RangeFetch, NewsPageFetch, FormsPageDataSource, AthleticsRangeFetch) over
 * its repository against an in-memory api object, then collects the whole state flow with toList.
 * Each fake api records the arguments it receives, so a test can check both what was requested and
 * how the response meta becomes the page's offset, page count and total. The flow is expected to
 * emit a loading state first. It then ends in either a success holding the mapped page or an error
 * carrying the server's message, its status code and an empty page.
 */
package feeds

import app.athletics.data.AthleticsRangeFetch
import app.athletics.data.AthleticsRepository
import app.athletics.domain.AthleticsMapper
import app.core.State
import app.data.RangeFetch
import app.events.mapper.EventsMapper
import app.feeds.mapper.FeedMapper
import app.news.NewsArticleResponse
import app.news.NewsArticlesResponse
import app.news.model.NewsMapper
import app.news.model.NewsPageFetch
import app.paging.data.PagingRepository
import athletics.AthleticsAPI
import athletics.AthleticsScheduleDto
import athletics.AthleticsScheduleResponse
import common.data.MetaResponse
import events.api.EventsApi
import events.data.EventResponse
import events.data.EventsListResponse
import feeds.api.CombinedFeedApi
import h4.CombinedFeedItem
import h4.CombinedFeedItems
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import news.api.NewsApi
import news.repository.NewsRepository
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Response
import sytalix.data.FormsPageDataSource
import sytalix.data.FormsRepository

/**
 * The page fetches behind the feeds lists: what they ask the api for, the page count and total
 * that decide whether another page is loaded, and what a failed call gives.
 */
class FeedsPagingRulesTest {

    /**
     * Meta for the third of three pages, with five items shown two at a time; the combined-feed
     * test reads offset, page count and total from it.
     */
    private val lastPageOfThree = MetaResponse(page = 3, pageSize = 2, totalItems = 5, totalPages = 3)

    @Test
    fun combinedFeedAsksForTheSectionAndFilterAndMapsBothKindsOfRow() = runBlocking {
        val calls = mutableListOf<List<Any?>>()
        val api = object : CombinedFeedApi {
            override suspend fun fetchCombinedFeeds(sectionId: Long, filterId: Long?, page: Int?, pageSize: Int?): Response<CombinedFeedItems> {
                calls.add(listOf(sectionId, filterId, page, pageSize))
                return Response.success(CombinedFeedItems(listOf(
                    CombinedFeedItem(CombinedFeedItem.TYPE_NEWS, article = NewsArticleResponse(id = 7, title = "Concert")),
                    CombinedFeedItem("poll"),
                    CombinedFeedItem(CombinedFeedItem.TYPE_LIVE_FEED, liveFeed = livefeed.LiveFeedSectionResponse(created = "2026-12-11T18:00:00Z", name = "Fair"))
                ), lastPageOfThree))
            }
        }
        // The arguments are section 204, filter 9, page 3 and page size 2, and each is expected to
        // reach the api unchanged in a single call.
        val states = RangeFetch(PagingRepository(api, FeedMapper()), 204L, 9L, 3, 2).flow.toList()

        assertEquals(listOf(listOf<Any?>(204L, 9L, 3, 2)), calls)
        assertTrue(states.first() is State.StateLoading)
        val page = (states.last() as State.StateSuccess).data
        // Three rows come back, but the poll maps to null and is dropped, which leaves two.
        assertEquals(2, page.items.size)
        assertEquals("Concert", (page.items[0] as com.branelor.media.news.ui.model.NewsUI).title)
        // The ISO created instant is expected to be read as epoch milliseconds and used as the
        // album id.
        assertEquals(1797012000000L, (page.items[1] as app.feeds.model.FeedSection).baseId)
        // The expected 4 equals (3 − 1) × 2, the number of items on the two pages before this one.
        assertEquals(4, page.offset)
        // Page count and total are copied straight from totalPages and totalItems in the meta.
        assertEquals(3, page.pageCount)
        assertEquals(5, page.totalCount)
    }

    @Test
    fun aFailedCallIsAnErrorWithAnEmptyPage() = runBlocking {
        val api = object : NewsApi {
            // A 500 response whose JSON body holds the message under its error field.
            override suspend fun fetchNews(filterId: Long?, page: Int, pageSize: Int): Response<NewsArticlesResponse> =
                Response.error(500, "{\"error\":\"down\"}".toResponseBody("application/json".toMediaType()))
        }
        val last = NewsPageFetch(NewsRepository(api, NewsMapper()), null, 1, 20).flow.toList().last()

        assertTrue(last is State.StateError)
        // The message is taken from the error field of the body, and the HTTP status becomes
        // errorCode.
        assertEquals("down", (last as State.StateError).message)
        assertEquals(500, last.errorCode)
        // Even on failure the state carries a page object, here with no articles, rather than
        // null.
        assertTrue(last.data.articles.isEmpty())
    }

    @Test
    fun newsPagesCountFromTheMeta() = runBlocking {
        val api = object : NewsApi {
            override suspend fun fetchNews(filterId: Long?, page: Int, pageSize: Int): Response<NewsArticlesResponse> =
                Response.success(NewsArticlesResponse(mutableListOf(NewsArticleResponse(id = 1, title = null)), MetaResponse(1, 1, 5, 5)))
        }
        // The meta is positional: page 1, pageSize 1, totalItems 5, totalPages 5, the same order
        // the named arguments use above.
        val page = (NewsPageFetch(NewsRepository(api, NewsMapper()), 301L, 1, 1).flow.toList().last() as State.StateSuccess).data

        assertEquals(5, page.pageCount)
        assertEquals(5, page.totalCount)
        // A null title maps to an empty string.
        assertEquals("", page.articles.single().title)
    }

    @Test
    fun eventsAreAskedFromTheChosenDayWithTheirFilterAndPageSize() = runBlocking {
        val calls = mutableListOf<List<Any?>>()
        val api = object : EventsApi {
            override suspend fun getEvents(filterId: Long?, date: String?, pageSize: Int, page: Int): EventsListResponse {
                calls.add(listOf(filterId, date, pageSize, page))
                return EventsListResponse(listOf(
                    EventResponse(id = 3, title = "Concert", venue = "Hall", start = "2026-12-18T19:00:00Z", url = "https://x.example/3")
                ), MetaResponse(2, 20, 21, 2))
            }
        }
        // This constructor takes page, filter, date, page size, while the api takes filter, date,
        // page size, page, so the two orders differ.
        val page = (FormsPageDataSource(FormsRepository(api, EventsMapper()), 2, 304L, "2026-12-18", 20)
            .flow.toList().last() as State.StateSuccess).data

        // The recorded call shows filter 304, the chosen date, size 20 and page 2 in the api's own
        // order.
        assertEquals(listOf(listOf<Any?>(304L, "2026-12-18", 20, 2)), calls)
        assertEquals(2, page.pageCount)
        // A total of 21 at 20 per page makes two pages, which matches totalPages.
        assertEquals(21, page.totalCount)
        assertEquals("Hall", page.events.single().location)
        assertEquals("https://x.example/3", page.events.single().url)
    }

    @Test
    fun athleticsSendsNoEmptyFilterAndCountsPagesAndGames() = runBlocking {
        val calls = mutableListOf<List<Any?>>()
        val api = object : AthleticsAPI {
            override suspend fun fetchSchedules(filterIds: String?, date: String?, page: Int, pageSize: Int): Response<AthleticsScheduleResponse> {
                calls.add(listOf(filterIds, date, page, pageSize))
                return Response.success(AthleticsScheduleResponse(listOf(AthleticsScheduleDto(id = 1, homeTeam = "Hawks")), MetaResponse(1, 20, 41, 3)))
            }
        }
        val repository = AthleticsRepository(api, AthleticsMapper())
        // An empty filter string is expected to reach the api as null, and a null date stays null.
        AthleticsRangeFetch(repository, 20, "", null, 1).flow.toList()
        val page = (AthleticsRangeFetch(repository, 20, "[3,7]", "2026-12-01", 1).flow.toList().last() as State.StateSuccess).data

        assertEquals(listOf(listOf(null, null, 1, 20), listOf("[3,7]", "2026-12-01", 1, 20)), calls)
        // Here page is expected to hold the total page count (3) from the meta, and pageSize the
        // total game count (41).
        assertEquals(3, page.page)
        assertEquals(41, page.pageSize)
    }
}
