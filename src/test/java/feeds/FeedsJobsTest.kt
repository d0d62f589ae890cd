/*
 * Runs the school feeds in the started app as a signed-in guardian: home, the combined feed, the
 * live feed, news, events with its calendar, athletics and the gallery. Helpers find text by
 * walking the shown views, tap the nearest clickable ancestor, and read row titles from either the
 * article or the album title view, so one helper serves both row kinds. Expected rows and counts
 * come from the server's store, which some tests change only for their run and restore in finally
 * blocks so later tests see the seeded data. Started activities are taken from the shadow activity
 * one at a time, in the order they were started.
 */
package feeds

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.branelor.agwsria.R
import com.branelor.gallery.GalleryActivity
import com.branelor.media.news.ui.NewsDetailsDialogFragment
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testsupport.AppLauncher

/**
 * The school feeds through the app as it starts (J12 home, J13 combined feed, J16 an article,
 * J19 the gallery), signed in as the example guardian on Northside High School, whose home and
 * combined feed are on.
 */
class FeedsJobsTest : AppLauncher() {

    /**
     * single() fails unless exactly one dialog fragment of that type is present.
     */
    private inline fun <reified T : DialogFragment> dialog(): T = fragments().filterIsInstance<T>().single()

    /** Taps the shown text [text] under [root]: the nearest clickable view holding it. */
    private fun tap(root: View, text: String) {
        // Depth first, children in order: hidden subtrees are skipped, and the first TextView
        // whose whole text equals the wanted text is returned.
        fun find(view: View): View? {
            if (!view.isShown) return null
            if (view is TextView && view.text.toString() == text) return view
            if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))?.let { return it }
            return null
        }
        // The failure message lists the text shown under root, so a miss shows what was there
        // instead.
        var view: View? = find(root) ?: throw AssertionError("\"$text\" is not shown: ${screenText(root)}")
        // Climbs the parents to the first clickable view, since the label itself is often not the
        // click target; running out of parents leaves null and fails at the tap.
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.performClick()
        settle()
    }

    /** The titles of the shown rows: an article's title, an album's name. */
    private fun rowTitles(list: RecyclerView): List<String> = (0 until list.childCount).map { i ->
        val row = list.getChildAt(i)
        (row.findViewById<TextView>(R.id.title_text) ?: row.findViewById(R.id.live_feed_name)).text.toString()
    }

    /**
     * Each call takes the next started intent off the shadow's queue.
     */
    private fun startedActivity(): android.content.Intent = shadowOf(activity).nextStartedActivity

    @Test
    fun homeShowsTheSchoolsEventsAndFeedRefreshesAndOpensAnArticle() {
        signIn()
        val text = screenText()
        assertTrue(text.toString(), text.contains("Winter concert"))
        assertTrue(text.toString(), text.any { it.startsWith("Winter concert on Friday") })
        // One page dot a coming event of the school (the server's from today on).
        val today = java.time.LocalDate.now().toString()
        val coming = server.store().where("events") { it.get("section_id").asString == "202" && it.get("start").asString.take(10) >= today }
        // One page dot for each coming event of section 202.
        assertEquals(coming.size, find<com.google.android.material.tabs.TabLayout>("tab_layout")!!.tabCount)

        // Adds a news item only for the refresh check and removes it in finally, matched by
        // identity, so other tests see the seeded news.
        val added = server.store().insert("news", JsonParser.parseString(
            """{"id": 1900, "section_id": "201", "title": "Snow day tomorrow", "content": "<p>No school.</p>", "content_text": "No school.", "published_at": "2026-12-13T20:00:00Z", "gallery_images": []}"""
        ).asJsonObject)
        try {
            val swipe = find<SwipeRefreshLayout>("swipe_refresh")!!
            // SwipeRefreshLayout keeps its listener in the private mListener field; reading it by
            // reflection lets onRefresh be called directly, as a finished swipe does.
            val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
            settle()
            assertTrue(screenText().toString(), screenText().any { it.startsWith("Snow day tomorrow") })
        } finally {
            server.store().remove("news") { it === added }
        }

        // The full row text that starts with the title is found first, since tap needs an exact
        // match.
        tap(activity.window.decorView, screenText().first { it.startsWith("Winter concert on Friday") })
        val article = screenText(dialog<NewsDetailsDialogFragment>().dialog!!.window!!.decorView)
        assertTrue(article.toString(), article.containsAll(listOf("Winter concert on Friday", "Principal Diaz")))
    }

    @Test
    fun combinedFeedListsNewsAndAlbumsFiltersAndOpensTheGallery() {
        signIn()
        openSection("Feed")
        val rows = find<RecyclerView>("recycler_view")
        // The combined feed shows five rows for the school.
        assertTrue("the feed's rows are shown", rows != null && rows.adapter!!.itemCount == 5)
        assertTrue(screenText().toString(), screenText().containsAll(listOf("Winter concert on Friday", "Science fair")))

        // An album's second image opens the gallery on it.
        val album = (0 until rows!!.childCount).map { rows.getChildAt(it) }.first { it.findViewById<TextView>(R.id.live_feed_name)?.text == "Science fair" }
        // Child 1 is the album's second image.
        album.findViewById<RecyclerView>(R.id.live_feed_images).getChildAt(1).performClick()
        settle()
        val gallery = startedActivity()
        assertEquals(GalleryActivity::class.java.name, gallery.component!!.className)
        // The position extra is the tapped image's zero-based index, 1 for the second.
        assertEquals(1, gallery.extras!!.getInt("position"))

        pickFilter(R.id.live_feed_filter, "Sports")
        // The Sports filter leaves one article.
        assertEquals(listOf("Basketball team wins opener"), rowTitles(rows))
    }

    /** Picks [school] as the settings' school list does (the school menu is the schools job's). */
    private fun chooseSchool(school: Long) {
        // Selects the school in the repository directly, then settles so the screens reload for
        // it.
        activity.mainViewModel.organizationRepository.selectSchool(school)
        settle()
    }

    /** Opens the toolbar's filter menu item [item] and picks [filter] in the sheet. */
    private fun pickFilter(item: Int, filter: String) {
        // performIdentifierAction runs the menu item's action as a tap on it would.
        find<Toolbar>("toolbar")!!.menu.performIdentifierAction(item, 0)
        settle()
        // The filter sheet is the only DialogFragment present at this point.
        val sheet = dialog<DialogFragment>().dialog!!.window!!.decorView
        tap(sheet, filter)
        // Done closes the sheet and applies the pick.
        tap(sheet, activity.getString(R.string.done))
    }

    @Test
    fun liveFeedListsAlbumsFiltersAndOpensTheGallery() {
        signIn()
        chooseSchool(102)
        openSection("Live Feed")
        val rows = find<RecyclerView>("recycler_view")!!
        assertEquals(listOf("Zoo trip", "Art corner"), rowTitles(rows))

        pickFilter(R.id.live_feed_filter, "Classrooms")
        // The Classrooms filter leaves only the second album.
        assertEquals(listOf("Art corner"), rowTitles(rows))
        rows.getChildAt(0).findViewById<RecyclerView>(R.id.live_feed_images).getChildAt(0).performClick()
        settle()
        val gallery = startedActivity()
        assertEquals(GalleryActivity::class.java.name, gallery.component!!.className)
        // The images extra holds only the tapped album's images.
        assertEquals(listOf("https://media.example/art-1.jpg"), gallery.extras!!.getStringArray("images")!!.toList())
    }

    @Test
    fun newsListsTheSectionsArticlesAndFiltersByCategory() {
        // With Riverside's combined feed on (its home screen off), the Feed entry shares the News
        // section's id: the bar's News button still opens the News list.
        val mobile = server.store().where("schools") { it.get("id").asString == "102" }.single()
            .getAsJsonObject("settings").getAsJsonObject("mobile")
        mobile.addProperty("combined_feed", true)
        try {
            newsListsArticlesAndFilters()
        } finally {
            mobile.addProperty("combined_feed", false)
        }
    }

    private fun newsListsArticlesAndFilters() {
        signIn()
        chooseSchool(102)
        openSection("News")
        val rows = find<RecyclerView>("news_recycler")!!
        // Three articles of the second school, in the order the list shows them.
        assertEquals(listOf("Riverside book fair", "Kindergarten sign-up opens", "Riverside choir sings downtown"), rowTitles(rows))

        find<Toolbar>("toolbar")!!.menu.performIdentifierAction(R.id.news_menu_filter, 0)
        settle()
        val sheet = dialog<DialogFragment>().dialog!!.window!!.decorView
        tap(sheet, "Music")
        // Apply, not done, closes this sheet and filters the list.
        tap(sheet, activity.getString(R.string.filters_apply))
        assertEquals(listOf("Riverside choir sings downtown"), rowTitles(rows))

        tap(rows, "Riverside choir sings downtown")
        val article = screenText(dialog<NewsDetailsDialogFragment>().dialog!!.window!!.decorView)
        // The article shows its category along with its title.
        assertTrue(article.toString(), article.containsAll(listOf("Riverside choir sings downtown", "Music")))
    }

    @Test
    fun anArticleShowsItsTextOpensItsGalleryAndItsLinks() {
        signIn()
        openSection("Feed")
        tap(activity.window.decorView, "Winter concert on Friday")
        val article = dialog<NewsDetailsDialogFragment>()
        val text = screenText(article.dialog!!.window!!.decorView)
        assertTrue(text.toString(), text.containsAll(listOf("Winter concert on Friday", "Principal Diaz")))

        article.binding.coverImage.performClick()
        settle()
        val gallery = startedActivity()
        assertEquals(GalleryActivity::class.java.name, gallery.component!!.className)
        // The cover opens the gallery with all three of the article's images.
        assertEquals(3, gallery.extras!!.getStringArray("images")!!.size)

        // A link tapped in the article's text opens in the app's web view.
        val web = article.binding.contentWebView
        // shouldOverrideUrlLoading returns true when the article's client handles the link itself,
        // here by navigating to the in-app web view.
        assertTrue(web.webViewClient.shouldOverrideUrlLoading(web, "https://northside.example/tickets"))
        settle()
        val entry = activity.navController.currentBackStackEntry!!
        // The current destination belongs to the web view graph, and its url argument is the link.
        assertEquals(R.id.webview_fragment_nav_graph, entry.destination.parent!!.id)
        assertEquals("https://northside.example/tickets", entry.arguments!!.getString("url"))

        // In that web view a phone link opens the dialer instead of loading; a malformed intent
        // link is passed over.
        val page = find<android.webkit.WebView>("web_view")!!
        // The web view's client claims the tel link and starts a dial intent instead of loading
        // it.
        assertTrue(shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, "tel:5551234567"))
        assertEquals(android.content.Intent.ACTION_DIAL, startedActivity().action)
        // Its return value is not checked; what matters is that nothing gets started.
        shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, "intent:#Intent;S.x=1")
        // The dialer intent was already taken, so null means the intent link started no activity.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun eventsListTheComingEventsShowTheMonthAndOpenAnEventsLink() {
        signIn()
        openSection("Events")
        val rows = find<RecyclerView>("rv_events_list")!!
        val titles = (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.title_view).text.toString() }
        // The coming events in the order the list shows them.
        assertEquals(listOf("Winter concert", "Last day before break", "Classes resume"), titles)

        find<Toolbar>("toolbar")!!.menu.performIdentifierAction(R.id.menu_calendar, 0)
        settle()
        // The calendar's header shows the current month as the full month name and four-digit
        // year.
        assertTrue(screenText().toString(), find<View>("calendar_view") != null && screenText().contains(java.time.YearMonth.now().format(java.time.format.DateTimeFormatter.ofPattern("MMMM yyyy"))))

        tap(rows, "Winter concert")
        // Tapping an event starts an outside activity on the event's link.
        val link = startedActivity()
        assertEquals("https://northside.example/events/winter-concert", link.dataString)

        find<Toolbar>("toolbar")!!.menu.performIdentifierAction(R.id.events_filter, 0)
        settle()
        val sheet = dialog<DialogFragment>().dialog!!.window!!.decorView
        tap(sheet, "Arts")
        tap(sheet, activity.getString(R.string.filters_apply))
        val filtered = (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.title_view).text.toString() }
        // The Arts filter leaves one event.
        assertEquals(listOf("Winter concert"), filtered)

        // The calendar opens on this month's page, with its event days marked, and a tap on its
        // 22nd loads the (filtered) events from that day on.
        val month = java.time.YearMonth.now()
        val pager = find<com.branelor.calendar.ui.CalendarView>("calendar_view")!!.binding.pager
        // ViewPager2's first child is its internal RecyclerView; the holder at the current item is
        // the shown month, and its month_grid children are the day cells.
        fun page(): List<View> = (((pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)!!.itemView
            .findViewById<RecyclerView>(R.id.month_grid)).let { grid -> (0 until grid.childCount).map { grid.getChildAt(it) } })
        fun label(view: View) = view.findViewById<TextView>(R.id.day_text).text.toString()
        // Events of section 202 whose start falls in the current month.
        val marked = server.store().where("events") { it.get("section_id").asString == "202" && it.get("start").asString.startsWith(month.toString()) }
            .map { it.get("start").asString.substring(8, 10).toInt().toString() }.toSet()
        // The cells with a shown dot are exactly the days that have events.
        assertEquals(marked, page().filter { it.findViewById<View>(R.id.event_dot).isShown }.map(::label).toSet())
        page().first { label(it) == "22" }.performClick()
        settle()
        // Counted by end date, so an event that began earlier but is still running on or after the
        // 22nd counts; only filter_id 304 is kept.
        val fromThe22nd = server.store().where("events") { it.get("section_id").asString == "202" && it.get("filter_id").asString == "304" && it.get("end").asString.take(10) >= "$month-22" }
        assertEquals(fromThe22nd.size, rows.adapter!!.itemCount)

        // Swiping forward goes on to the next month.
        pager.setCurrentItem(pager.currentItem + 1, false)
        settle()
        assertTrue(screenText().toString(), screenText().contains(month.plusMonths(1).format(java.time.format.DateTimeFormatter.ofPattern("MMMM yyyy"))))
    }

    @Test
    fun athleticsListGamesWithScoresFiltersAndOpensAGame() {
        signIn()
        openSection("Athletics")
        val rows = find<RecyclerView>("rv_athletics")!!
        assertEquals(listOf("Boys Basketball", "Girls Volleyball", "Swim Meet"), rowTitles(rows))
        // The score shows, and no offline message does.
        assertTrue(screenText().toString(), screenText().contains("58 - 51") && !screenText().contains(activity.getString(R.string.no_connection)))

        tap(rows, "Boys Basketball")
        // A game's row opens its link in an outside activity.
        assertEquals("https://northside.example/games/1301", startedActivity().dataString)

        find<View>("filter_button")!!.performClick()
        settle()
        val sheet = dialog<DialogFragment>().dialog!!.window!!.decorView
        tap(sheet, "Junior Varsity")
        tap(sheet, activity.getString(R.string.done))
        // The Junior Varsity filter leaves one game.
        assertEquals(listOf("Girls Volleyball"), rowTitles(rows))
    }

    @Test
    fun theGallerySwipesThroughAnAlbumsImages() {
        signIn()
        openSection("Feed")
        val rows = find<RecyclerView>("recycler_view")!!
        val album = (0 until rows.childCount).map { rows.getChildAt(it) }.first { it.findViewById<TextView>(R.id.live_feed_name)?.text == "Science fair" }
        album.findViewById<RecyclerView>(R.id.live_feed_images).getChildAt(0).performClick()
        settle()
        // The gallery is built from the intent the tap started, so it gets the album's extras.
        val gallery = Robolectric.buildActivity(GalleryActivity::class.java, startedActivity()).setup().get()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val counter = gallery.findViewById<TextView>(R.id.counter_text)
        // The counter is one-based: the first of two images.
        assertEquals("1 / 2", counter.text.toString())
        val pager = gallery.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.gallery_pager)
        pager.beginFakeDrag()
        // A drag left of 80% of the pager's width goes past half a page, so ending the drag
        // settles on the next page.
        pager.fakeDragBy(-pager.width * 0.8f)
        pager.endFakeDrag()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("2 / 2", counter.text.toString())
        gallery.findViewById<View>(R.id.close_button).performClick()
        // Close finishes the gallery activity.
        assertTrue(gallery.isFinishing)
    }
}
