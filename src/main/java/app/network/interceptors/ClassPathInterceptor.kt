/*
 * Rewrites outgoing OkHttp requests with class, ward and locale values that callers set on its
 * mutable fields. On rooms/lms hosts it first fills the [class_id] path segment. It then adds URL
 * parameters, then a ward header, and passes the request on.
 */
package app.network.interceptors

import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Response

class ClassPathInterceptor : Interceptor {
    var classId: String? = null
    var wardId: String? = null
    var locale: String? = null

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder().build()
        var modifiedUrl = request.url

        // Fill the "[class_id]" path segment on rooms/lms hosts
        if (
            modifiedUrl.host.run {
                contains("rooms-api.") ||
                contains("lms-api.")
            }
        ) classId?.let { id ->
            modifiedUrl = modifiedUrl.newBuilder().run {
                // Only the first [class_id] segment is replaced, and a matching host without that
                // segment leaves the URL unchanged.
                if (modifiedUrl.pathSegments.contains("[class_id]")) setPathSegment(
                    modifiedUrl.pathSegments.indexOf("[class_id]"),
                    id
                )
                build()
            }
        }

        // Query endpoints get the ward id as a query parameter, the others get the locale on GET
        modifiedUrl = modifiedUrl.newBuilder().run {
            if (!modifiedUrl.pathSegments.contains("query")) {
                locale?.let {
                    if (request.method == "GET")
                        addQueryParameter("locale", it)
                }
            } else {
                wardId?.let {
                    // The parameter name is derived from the header name, so Lms-Ward-Id becomes
                    // lms_ward_id.
                    addQueryParameter(
                        name = "Lms-Ward-Id".replace("-", "_").lowercase(Locale.getDefault()),
                        value = it
                    )
                }
            }
            build()
        }

        val builder = request.newBuilder()
        // Query paths already carry the ward id as a parameter, and a header the caller already
        // set is never overwritten.
        if (!modifiedUrl.pathSegments.contains("query") && request.header("Lms-Ward-Id") == null)
            wardId?.let { builder.header("Lms-Ward-Id", it) }

        builder.url(modifiedUrl)

        return chain.proceed(builder.build())
    }
}
