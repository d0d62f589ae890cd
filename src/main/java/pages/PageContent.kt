package pages

/**
 * The body of a school page as its screen shows it: either a URL to load or HTML to render.
 */
class PageContent(private val body: String) {

    fun content(): String = body
}
