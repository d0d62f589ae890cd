/*
 * Reads one cookie by exact name for a URL from the web view's cookie store, taking the first
 * match.
 */
package cookies

import android.net.Uri
import android.webkit.CookieManager

/**
 * The value of cookie [name] that the web view holds for [url], or null when there is none. A
 * cookie value carries spaces and the like %-encoded (the sign-in service's mobile_error message):
 * they are decoded.
 */
fun getCookieValue(url: String?, name: String): String? {
    if (url.isNullOrBlank()) return null
    val cookies = CookieManager.getInstance().getCookie(url) ?: return null
    // Given "a=1; b=x%20y", the pairs are trimmed and matched on the text before the first "=", so
    // name b returns "x y". A matching pair with no "=" yields an empty string.
    return cookies.split(";")
        .map { it.trim() }
        .firstOrNull { it.substringBefore("=") == name }
        ?.substringAfter("=", "")
        ?.let { Uri.decode(it) }
}
