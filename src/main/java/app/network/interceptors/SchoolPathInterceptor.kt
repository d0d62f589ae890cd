/*
 * Expands school and section placeholders in request URLs and appends token and locale parameters,
 * editing the URL as plain text rather than through the URL builder.
 */
package app.network.interceptors

import okhttp3.Interceptor
import okhttp3.Response

class SchoolPathInterceptor : Interceptor {

    var token: String? = null
    var locale: String? = null
    var schoolId = ""
    var sectionId = ""

    override fun intercept(chain: Interceptor.Chain): Response {
        var modifiedRequest = chain.request().newBuilder().build()
        val requestUrl = modifiedRequest.url

        var path = requestUrl.toString()
        // String replace swaps every occurrence anywhere in the URL, including query text.
        if ("[school_id]" in path)
            path = path.replace("[school_id]", schoolId)
        if ("[section_id]" in path)
            path = path.replace("[section_id]", sectionId)

        token?.let {
            // The separator comes from the original query, so a URL ending in ?a=1 gets &token=…
            // while a bare path gets ?token=….
            val separator = if (requestUrl.querySize > 0) "&" else "?"
            path += "$separator" + "token=$it"
        }
        locale?.let {
            if (
                (
                    "/api/v2/s/" in path ||
                        "/documents" in path ||
                        "home.json" in path ||
                        "/forms/" in path)
                 && !it.isBlank()
            ) path += "&locale=$it"
        }

        // The request is rebuilt only when the text actually changed.
        if (!path.contentEquals(requestUrl.toString()))
            modifiedRequest = modifiedRequest.newBuilder().url(path).build()

        return chain.proceed(modifiedRequest)
    }
}
