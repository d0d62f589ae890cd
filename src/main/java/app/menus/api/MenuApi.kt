/*
 * Declares a Retrofit suspend call that fetches menus, sending classId, offset and limit as
 * query_id, page_no and page_size.
 */
package app.menus.api

import retrofit2.Response as z_2
import menudata.MenuDto
import retrofit2.http.GET
import retrofit2.http.Query

interface MenuApi {

    @GET("v2/s/[section_id]/menus.json")
    suspend fun fetchMenus(
        @Query("query_id") classId: Long?,
        @Query("page_no") offset: Int?,
        @Query("page_size") limit: Int?,
    ): z_2<MenuDto>
}
