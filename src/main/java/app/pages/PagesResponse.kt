package app.pages

import app.page.Page
import com.google.gson.annotations.SerializedName as c_2

/**
 *
 * Response data structure for [PagesApi]
 *
 */
data class PagesResponse(@c_2("pages") val pages: List<Page>? = null)
