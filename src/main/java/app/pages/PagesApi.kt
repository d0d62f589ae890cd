package app.pages

import retrofit2.Response as z_2
import retrofit2.http.GET as f_2

/**
 *
 * Given a section ID, fetches all pages from the backend
 *
 */
interface PagesApi {
    /**
     * Bracketed segments are placeholders in the path, filled in with the school and section IDs.
     */
    @f_2("v1/o/[school_id]/s/[section_id]/pages.json")
    suspend fun fetchPages(): z_2<PagesResponse>
}
