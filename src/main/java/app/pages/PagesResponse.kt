package app.pages

import app.page.Page
import com.google.gson.annotations.SerializedName

/**
 *
 * Response data structure for [PagesApi]
 *
 */
data class PagesResponse(@SerializedName("pages") val pages: List<Page>? = null)
