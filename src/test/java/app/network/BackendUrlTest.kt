/*
 * Checks BackendUrl, which rewrites URLs and hosts according to a system property. With the
 * property set, placeholder hosts are replaced by the configured backend while the path and query
 * are kept. Real hosts, and every host while the property is unset, come back unchanged.
 */
package app.network

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

/** The base-URL setting: placeholder hosts go to the backend set for the run, paths stay. */
class BackendUrlTest {

    @After
    fun clear() {
        // Clearing the property after each test keeps the unset-property case independent of the
        // order in which tests run.
        System.clearProperty(BackendUrl.PROPERTY)
    }

    @Test
    fun placeholderHostsGoToTheBackendKeepingPathAndQuery() {
        System.setProperty(BackendUrl.PROPERTY, "http://127.0.0.1:8123")

        assertEquals("http://127.0.0.1:8123/", BackendUrl.resolve("https://rooms-api.example/"))
        assertEquals("http://127.0.0.1:8123/graphql", BackendUrl.resolve("https://badges.example/graphql"))
        // Only the URL's own host is replaced; the placeholder host inside the redirect_uri query
        // value stays as written.
        assertEquals(
            "http://127.0.0.1:8123/oauth/authorize?client_id=X&redirect_uri=https://develop.vendor.example/cb",
            BackendUrl.resolve("https://id.vendor.example/oauth/authorize?client_id=X&redirect_uri=https://develop.vendor.example/cb")
        )
        // host() returns the backend's host and port without the scheme.
        assertEquals("127.0.0.1:8123", BackendUrl.host("id.portal.example"))
    }

    @Test
    fun realHostsAndUnsetBackendKeepTheUrl() {
        assertEquals("https://rooms-api.example/", BackendUrl.resolve("https://rooms-api.example/"))
        assertEquals("id.portal.example", BackendUrl.host("id.portal.example"))

        // Even with a backend set, a URL whose host is not a placeholder keeps its full form.
        System.setProperty(BackendUrl.PROPERTY, "http://127.0.0.1:8123/")
        assertEquals("https://docs.google.com/a", BackendUrl.resolve("https://docs.google.com/a"))
        assertEquals("www.google.com", BackendUrl.host("www.google.com"))
    }
}
