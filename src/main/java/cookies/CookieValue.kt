package cookies

import android.webkit.CookieManager

/**
 * The value of cookie [name] that the web view holds for [url], or null when there is none.
 */
fun getCookieValue(url: String?, name: String): String? {
    if (url.isNullOrBlank()) return null
    val cookies = CookieManager.getInstance().getCookie(url) ?: return null
    return cookies.split(";")
        .map { it.trim() }
        .firstOrNull { it.substringBefore("=") == name }
        ?.substringAfter("=", "")
}
