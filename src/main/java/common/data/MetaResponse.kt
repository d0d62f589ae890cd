/*
 * A Gson target for paging meta that also implements PageMeta, so paging code can read it without
 * knowing the JSON names.
 */
package common.data

import app.pagination.PageMeta
import com.google.gson.annotations.SerializedName

/**
 * Paging meta of the section endpoints (v2/s/...): the page served, its size and the totals.
 * Every field is nullable, so a payload without meta leaves them null.
 */
data class MetaResponse(
    @SerializedName("page_no")
    val page: Int? = null,
    @SerializedName("page_size")
    val pageSize: Int? = null,
    @SerializedName("total_items")
    override val totalItems: Int? = null,
    @SerializedName("total_pages")
    override val totalPages: Int? = null
) : PageMeta {
    /**
     * currentPage is null when page_no is absent, so readers must handle an unknown current page.
     */
    override val currentPage: Int? get() = page
}
