/*
 * A JUnit rule that runs the stub server around the test or class it guards, and builds Retrofit
 * clients aimed at that server. before starts the server and after stops it, so api and bearer are
 * only useful in between. Each api call makes its own OkHttpClient with the interceptors given,
 * for example bearer(token) to send the Authorization header.
 */
package testsupport

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.junit.rules.ExternalResource
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubserver.StubServer

/**
 * The stub backend (stubs/) started in-process on a free loopback port with the example data, for
 * one test; [api] builds one of the app's Retrofit interfaces against it.
 */
class StubBackend(private val dataFile: String = "stubs/example-data.json") : ExternalResource() {
    val server = StubServer()

    override fun before() {
        server.start(dataFile, 0)
    }

    override fun after() {
        server.stop()
    }

    /** The app's interface [type] at the server's base URL (plus [path]), through [interceptors]. */
    fun <T> api(type: Class<T>, path: String = "", vararg interceptors: Interceptor): T {
        // Interceptors are added, and so run, in the order given.
        val client = OkHttpClient.Builder().apply { interceptors.forEach { addInterceptor(it) } }.build()
        // Retrofit rejects a base URL whose path does not end in a slash, so a non-empty path must
        // end with one.
        return Retrofit.Builder()
            .baseUrl(server.baseUrl() + path)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(type)
    }

    /** Sends the signed-in user's token the way the app does, as the Authorization header. */
    fun bearer(token: String) = Interceptor { chain ->
        chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
    }
}
