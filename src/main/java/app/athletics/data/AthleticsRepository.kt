/*
 * Wraps the api call for one schedule page, passing the date, page and size through unchanged and
 * sending null instead of an empty filter string. The mapper is exposed so that callers can
 * convert the response.
 */
package app.athletics.data

import app.athletics.domain.AthleticsMapper
import athletics.AthleticsAPI
import athletics.AthleticsScheduleResponse
import retrofit2.Response

/**
 * The athletics list's source: the api serving its pages and the mapper to schedule pages.
 */
class AthleticsRepository(
    val api: AthleticsAPI,
    val mapper: AthleticsMapper
) {
    suspend fun fetchPage(
        filterIds: String?,
        date: String?,
        page: Int,
        pageSize: Int
    ): Response<AthleticsScheduleResponse> =
        // An empty filter string means no filter, so it is not sent
        api.fetchSchedules(filterIds?.ifEmpty { null }, date, page, pageSize)
}
