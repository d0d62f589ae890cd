package app.pages

import retrofit2.Response
import retrofit2.http.GET

/**
 *
 * Given a section ID, fetches all pages from the backend
 *
 */
interface PagesApi {
    /**
     * Bracketed segments are placeholders in the path, filled in with the school and section IDs.
     */
    @GET("v1/o/[school_id]/s/[section_id]/pages.json")
    suspend fun fetchPages(): Response<PagesResponse>
}
