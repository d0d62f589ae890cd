/*
 * Pulls the first page from a fresh data source made by DiningDataSourceFactory. The factory's api
 * client goes through the stub backend, with section 207 set on the interceptor. The helper turns
 * the paging library's callback into a return value by waiting on a latch. Each call to create()
 * makes a new source, so a selectedItemId changed between calls applies to the next load.
 */
package p9

import androidx.paging.PageKeyedDataSource
import app.menus.api.MenuApi
import app.network.interceptors.SchoolPathInterceptor
import datasource.DiningDataSourceFactory
import menu.Menu
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.StubBackend
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Dining menus (J21) against the stub backend: the section's menus come day by day in date order,
 * a page at a time, and a filter option narrows them.
 */
@RunWith(RobolectricTestRunner::class)
class DiningByDateTest {
    @get:Rule
    val backend = StubBackend()

    private val school = SchoolPathInterceptor().apply { token = "tok-northside"; sectionId = "207" }
    private val factory by lazy { DiningDataSourceFactory(backend.api(MenuApi::class.java, "api/", school)) }

    /** The first page of the factory's next source, and the key of the page after it. */
    private fun firstPage(size: Int): Pair<List<Menu>, Int?> {
        // The latch lets the test thread wait until one of the onResult overloads fires.
        val latch = CountDownLatch(1)
        var result: Pair<List<Menu>, Int?> = emptyList<Menu>() to null
        // create() returns a DataSource, and the cast assumes the page-keyed kind with Int keys.
        val source = factory.create() as PageKeyedDataSource<Int, Menu>
        // The requested load size becomes the page size, and placeholders are turned off.
        source.loadInitial(PageKeyedDataSource.LoadInitialParams(size, false), object : PageKeyedDataSource.LoadInitialCallback<Int, Menu>() {
            override fun onResult(data: List<Menu>, position: Int, totalCount: Int, previousPageKey: Int?, nextPageKey: Int?) {
                result = data to nextPageKey; latch.countDown()
            }
            // Both onResult overloads are handled because the source may call either one; each
            // stores the data and the next key.
            override fun onResult(data: List<Menu>, previousPageKey: Int?, nextPageKey: Int?) {
                result = data to nextPageKey; latch.countDown()
            }
        })
        // The wait lasts at most ten seconds; if no result arrives by then, the empty default pair
        // is returned.
        latch.await(10, TimeUnit.SECONDS)
        return result
    }

    @Test
    fun menusComeInDateOrderPageByPage() {
        val (menus, next) = firstPage(2)
        assertEquals(listOf("2026-12-14", "2026-12-15"), menus.map { it.date })
        assertEquals(listOf("Monday", "Tuesday"), menus.map { it.dayOfWeek })
        assertEquals("Chicken wrap, salad", menus[0].lunch)
        // The next key is 2, the page number that follows the first.
        assertEquals(2, next)
    }

    @Test
    fun aFilterOptionNarrowsTheMenus() {
        // A filter id that matches no menus gives an empty page and a null next key, which means
        // there are no more pages.
        factory.selectedItemId = 999
        val (menus, next) = firstPage(20)
        assertEquals(0, menus.size)
        assertNull(next)

        // Option 307 narrows the section's menus to three.
        factory.selectedItemId = 307
        assertEquals(3, firstPage(20).first.size)
    }
}
