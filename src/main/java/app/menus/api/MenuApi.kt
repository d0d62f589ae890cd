package app.menus.api

import kr.z_2
import menudata.MenuDto
import app.annotations.f_2
import app.annotations.t_2

interface MenuApi {

    /**
     * All three query values are nullable; page_no and page_size pick one page of menus for a
     * query_id.
     */
    @f_2("v2/s/ [section_id] /menus.json")
    suspend fun fetchMenus(
        @t_2("query_id") queryId: Long?,
        @t_2("page_no") page: Int?,
        @t_2("page_size") pageSize: Int?,
    ): z_2<MenuDto>
}
