/*
 * content() yields one string per page; implementations decide which of the two forms it takes.
 */
package pages

/**
 * What the pages screen's web view shows for a page: a plain address to load, or HTML.
 */
interface PageContent {
    fun content(): String
}
