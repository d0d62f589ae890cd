/*
 * Wraps the home API and the local copy of the last home, and turns an API response into the shape
 * the screens show. map never passes a null on: missing lists become empty, missing strings empty
 * and missing ids 0. Each event goes through EventsMapper and gets a schedule from its formatted
 * start and end, with empty parts dropped and an equal end merged, so "9:00" and "9:00" give
 * "9:00", and "9:00" and "10:00" give "9:00 - 10:00".
 */
package app.di2

import app.events.mapper.EventsMapper
import app.events.model.ExpandableItem
import app.network.api.HomeApi
import app.network.model.HomeResponse
import app.news.model.NewsMapper
import feed.CombinedFeed
import homefeed.CombinedFeedData
import homefeed.HomeAppearance
import homefeed.HomeMenuItem
import kotlinx.coroutines.flow.Flow
import local.HomeLocalSource
import retrofit2.Response

/**
 * The school home's source: the home api, and the last home loaded ([HomeLocalSource]), which is
 * shown again while a reload runs.
 */
class HomeFeedRepository @JvmOverloads constructor(
    private val api: HomeApi,
    private val localSource: HomeLocalSource = HomeLocalSource(),
    private val eventsMapper: EventsMapper = EventsMapper(),
    private val newsMapper: NewsMapper = NewsMapper()
) {
    /** The last home loaded and every later one; an empty home before the first load. */
    fun cached(): Flow<CombinedFeedData> = localSource.cached()

    /**
     * Hands the home to the local source that cached() reads from.
     */
    fun save(data: CombinedFeedData) {
        localSource.save(data)
    }

    /**
     * Returns the raw response; success is not checked here.
     */
    suspend fun fetchHome(): Response<HomeResponse> = api.getHome()

    /**
     * Null strings become empty strings; an "article" card keeps its article and its image as the
     * news image, other cards as the live image.
     */
    fun map(response: HomeResponse): CombinedFeedData = CombinedFeedData(
        appearance = HomeAppearance(response.appearance?.menuIconUrl.orEmpty()),
        combinedList = response.feed.orEmpty().map { card ->
            val type = card.type.orEmpty()
            // Only an exact match with TYPE_ARTICLE counts, and a null type is compared as the
            // empty string.
            val isArticle = type == CombinedFeed.TYPE_ARTICLE
            // The card's one image URL fills exactly one of the two image fields, and the other
            // stays empty.
            CombinedFeed(
                id = card.id ?: 0L,
                type = type,
                title = card.title.orEmpty(),
                date = card.date.orEmpty(),
                content = card.content.orEmpty(),
                newsImageUrl = if (isArticle) card.imageUrl.orEmpty() else "",
                liveImageUrl = if (isArticle) "" else card.imageUrl.orEmpty(),
                article = card.article?.let { newsMapper.map(it) }
            )
        },
        events = response.events.orEmpty().map { eventsMapper.map(it) }.map { event ->
            ExpandableItem(
                id = event.id,
                title = event.title,
                description = event.description,
                allDay = event.allDay,
                startDate = event.startDate,
                endDate = event.endDate,
                location = event.location,
                category = event.category,
                isPrivate = event.isPrivate,
                timestamp = event.timestamp,
                startDateDisplay = event.formattedStart,
                endDateDisplay = event.formattedEnd,
                schedule = listOf(event.formattedStart, event.formattedEnd)
                    .filter { it.isNotEmpty() }.distinct().joinToString(" - "),
                url = event.url,
                latitude = event.latitude,
                longitude = event.longitude
            )
        },
        menuItems = response.menuItems.orEmpty().map {
            // Menu items take the same defaults: id 0, and an empty title and URL.
            HomeMenuItem(it.id ?: 0L, it.title.orEmpty(), it.url.orEmpty())
        }
    )
}
