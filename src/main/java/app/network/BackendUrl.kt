/*
 * Rewrites placeholder hosts to a backend given by a system property, so a run can point every
 * service at one server. The property is read on every call, never cached, so a change takes
 * effect at the next request. resolve works on full URLs and host works on bare host names. Both
 * leave their input unchanged when no backend is set or the host is not a placeholder.
 */
package app.network

import java.net.URI

/**
 * Where the app's backend is. The app names its hosts as `*.example` placeholders (the rooms API,
 * the badges GraphQL endpoint, the sign-in host...). When the system property [PROPERTY] names a
 * server (for example `http://127.0.0.1:8123/`, the stub server in stubs/), every placeholder host
 * is sent to it, keeping the path and query; without it the URLs stay as written. Every place that
 * reads a base URL or host goes through here.
 */
object BackendUrl {
    /**
     * Read through System.getProperty; a blank value counts as unset.
     */
    const val PROPERTY = "branelor.baseUrl"

    /** The backend set for this run, ending in "/", or null when none is set. */
    @JvmStatic
    fun backend(): String? =
        System.getProperty(PROPERTY)?.trim()?.takeIf { it.isNotEmpty() }?.let { if (it.endsWith("/")) it else "$it/" }

    /** [url] with a placeholder host replaced by the backend set for this run. */
    @JvmStatic
    fun resolve(url: String): String {
        // When no backend is set, URLs are returned exactly as given, so production runs never go
        // through URI parsing.
        val backend = backend() ?: return url
        // A URL that URI cannot parse is returned unchanged instead of failing the request.
        val uri = try {
            URI(url)
        } catch (e: Exception) {
            return url
        }
        // A URL with no host (such as a relative path) has a null host and is also left alone.
        if (!isPlaceholder(uri.host)) return url
        val rest = url.substringAfter("://").substringAfter(uri.rawAuthority).removePrefix("/")
        return backend + rest
    }

    /** [host] (a bare host name such as `id.portal.example`) as the backend's host and port. */
    @JvmStatic
    fun host(host: String): String {
        val backend = backend() ?: return host
        if (!isPlaceholder(host)) return host
        return URI(backend).rawAuthority
    }

    /**
     * Matches the bare name "example" or any name ending in ".example"; a name that only contains
     * "example" elsewhere does not match.
     */
    private fun isPlaceholder(host: String?) = host != null && (host == "example" || host.endsWith(".example"))
}
