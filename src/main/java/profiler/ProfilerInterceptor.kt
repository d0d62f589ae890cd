/*
 * OkHttp interceptor that measures wall time around proceeding down the chain, logs it at debug
 * level under the Profiler tag, and passes the response on unchanged.
 */
package profiler

import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

/**
 * Profiles the app's calls: logs each request's method, URL, status and duration.
 */
class ProfilerInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val start = System.nanoTime()
        val response = chain.proceed(request)
        // Integer division truncates, so 1_999_999 ns logs as 1 ms; a call that throws in proceed
        // is never logged.
        val tookMs = (System.nanoTime() - start) / 1_000_000
        Timber.tag("Profiler").d("%s %s -> %d (%d ms)", request.method, request.url, response.code, tookMs)
        return response
    }
}
