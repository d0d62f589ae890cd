/*
 * Holds a page's id, title and content; content() returns the content field unchanged for
 * PageContent readers.
 */
package app.media.pages

import pages.PageContent

/**
 * A page as the pages screen shows it: a tab labelled [title] whose web view shows [content].
 */
data class PageItem(
    val id: Long,
    val title: String,
    val content: String
) : PageContent {
    override fun content(): String = content
}
