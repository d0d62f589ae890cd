/*
 * Pages through a menu's days with MenuApi against StubBackend, with SchoolPathInterceptor adding
 * the section and school token to each request. The first page holds two days in date order and
 * reports two pages and the author's name, and the second page holds the last day.
 */
package app.menus

import app.menus.api.MenuApi
import app.network.interceptors.SchoolPathInterceptor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import testsupport.StubBackend

/** The dining screen pages through a menu's days by date, with its author, through the app's MenuApi. */
class MenuApiStubTest {
    @get:Rule
    val backend = StubBackend()

    @Test
    fun daysOfTheMenuInDateOrderWithTheAuthor() = runBlocking {
        // The section and token set here go into every request made through the api built on this
        // interceptor.
        val school = SchoolPathInterceptor().apply { sectionId = "207"; token = "tok-northside" }
        val menus = backend.api(MenuApi::class.java, "api/", school)

        // body()!! fails the test when the call returns no body.
        val first = menus.fetchMenus(307, 1, 2).body()!!
        assertEquals(listOf("2026-12-14", "2026-12-15"), first.items!!.map { it.title })
        assertEquals(2, first.info!!.totalPages)
        assertEquals("Food Services", first.info!!.author!!.name)
        assertEquals(listOf("Tacos"), menus.fetchMenus(307, 2, 2).body()!!.items!!.map { it.lunch })
    }
}
