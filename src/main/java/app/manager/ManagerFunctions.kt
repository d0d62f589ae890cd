/*
 * Hands out fixed build constants and three API base URLs. Each URL goes through
 * UrlProvider.baseUrl: initialize resolves all three up front, and otherwise each getter resolves
 * its own on first call and caches it for later calls. attachContext only stores a context for
 * later reads, and nothing here clears it.
 */
package app.manager

import android.content.Context
import app.injection2.UrlProvider

/**
 * The build's client configuration: which district (parent organization) and client the app
 * serves, its SKU and app id, and the hosts of its APIs. The graph's constant bindings read their
 * values from here (R8 had inlined them at the call sites); [attachContext] keeps the application
 * context for later reads.
 */
class ManagerFunctions {
    var context: Context? = null
        private set

    /** Hosts, resolved once by [initialize] (or on first use) so every client agrees. */
    private var roomsUrl: String? = null
    private var mediaUrl: String? = null
    private var authUrl: String? = null

    /**
     * Calling this is optional, since a getter whose field is still null resolves it itself;
     * calling it again resolves all three anew.
     */
    fun initialize() {
        roomsUrl = UrlProvider.baseUrl(ROOMS_URL)
        mediaUrl = UrlProvider.baseUrl(MEDIA_URL)
        authUrl = UrlProvider.baseUrl(AUTH_URL)
    }

    fun attachContext(context: Context) {
        this.context = context
    }

    fun sku(): String = SKU

    fun schoolClientId(): Int = SCHOOL_CLIENT_ID

    fun parentOrgId(): Int = PARENT_ORG_ID

    /** Client id used where no signed-in client is known. */
    fun invalidId(): Int = SCHOOL_CLIENT_ID

    /** The district's organization id as the long the repositories take. */
    fun versionCode(): Long = PARENT_ORG_ID.toLong()

    /** Base URL of the rooms (class side) API. */
    fun start(): String = roomsUrl ?: UrlProvider.baseUrl(ROOMS_URL).also { roomsUrl = it }

    /** The app id the backend knows this build by. */
    fun stop(): String = APP_ID

    /** Base URL of the school media API (organizations, feeds, documents, notifications). */
    fun mediaUrl(): String = mediaUrl ?: UrlProvider.baseUrl(MEDIA_URL).also { mediaUrl = it }

    /** Base URL of the sign-in (OAuth) API. */
    fun authUrl(): String = authUrl ?: UrlProvider.baseUrl(AUTH_URL).also { authUrl = it }

    /**
     * Fixed values for this build; SCHOOL_CLIENT_ID -1 is also what invalidId returns, and
     * versionCode returns PARENT_ORG_ID widened to Long, so 3388 becomes 3388L.
     */
    companion object {
        const val SKU = "1064IA"
        const val SCHOOL_CLIENT_ID = -1
        const val PARENT_ORG_ID = 3388
        const val APP_ID = "YOUR_APP_ID"
        const val ROOMS_URL = "https://rooms-api.example/"
        const val MEDIA_URL = "https://media-api.example/"
        const val AUTH_URL = "https://auth.example/"
    }
}
