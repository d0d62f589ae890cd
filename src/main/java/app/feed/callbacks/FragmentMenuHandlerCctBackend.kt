/*
 * Kind 4 of apply sends one request through a fresh HttpURLConnection and reduces the outcome to
 * an HttpResponse of status, redirect URL and wait. The steps run in a fixed order: configure the
 * connection, write the encoded body through gzip, read the status, then branch on it. Only a 200
 * has its body read and parsed. Failures while writing return early with a fixed status instead of
 * throwing.
 */
package app.feed.callbacks

// Library code that the first commit merged into FragmentMenuHandler, kept here word for word and
// left out of the build (excluded-sources.txt): Google datatransport's CctTransportBackend request,
// kind 4 of apply (the other kinds are in FragmentMenuHandlerEventStore.kt). The datatransport jar
// ships it; nothing of the app calls it.
import com.google.android.datatransport.cct.CctTransportBackend
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

            4 -> {
                // target and obj are cast without checks, so any other types throw
                // ClassCastException before a connection exists.
                val backend = target as CctTransportBackend
                val request = obj as CctTransportBackend.HttpRequest
                an.e_2.q(request.url, "CctTransportBackend", "Making request to: %s")
                // openConnection does not connect yet; every setting below must be made before the
                // output stream is opened.
                val connection = request.url.openConnection() as HttpURLConnection
                // connectTimeout is in milliseconds, so connecting may take up to 30 seconds; the
                // read timeout comes from the backend.
                connection.connectTimeout = 30000
                connection.readTimeout = backend.readTimeout
                // Without doOutput, asking for the output stream throws, so the body could not be
                // sent.
                connection.doOutput = true
                // Redirects are not followed: a 301, 302 or 307 is returned with its Location URL
                // and a zero wait.
                connection.instanceFollowRedirects = false
                connection.requestMethod = "POST"
                connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.2"))
                // The body is gzip-compressed below, so this header has to match it.
                connection.setRequestProperty("Content-Encoding", "gzip")
                connection.setRequestProperty("Content-Type", "application/json")
                // Because gzip is accepted, the reply's Content-Encoding is checked further down
                // before parsing.
                connection.setRequestProperty("Accept-Encoding", "gzip")
                val apiKey = request.apiKey
                // The API key header is set only when the request carries one.
                if (apiKey != null) {
                    connection.setRequestProperty("X-Goog-Api-Key", apiKey)
                }
                try {
                    // Closing the gzip stream writes its trailer; this must finish before
                    // responseCode is read, or the body would be incomplete.
                    connection.outputStream.use { outputStream ->
                        GZIPOutputStream(outputStream).use { stream ->
                            backend.dataEncoder.encode(request.requestBody, BufferedWriter(OutputStreamWriter(stream)))
                        }
                    }
                } catch (e: IOException) {
                    // Failing to reach the host maps to 500; any other write error, or an encoding
                    // failure, maps to 400. All of these return a zero wait and no redirect.
                    if (e is ConnectException || e is UnknownHostException) {
                        Log.e(an.e_2.v("CctTransportBackend"), "Couldn't open connection, returning with 500", e)
                        return CctTransportBackend.HttpResponse(500, null, 0L)
                    }
                    Log.e(an.e_2.v("CctTransportBackend"), "Couldn't encode request, returning with 400", e)
                    return CctTransportBackend.HttpResponse(400, null, 0L)
                } catch (e: EncodingException) {
                    Log.e(an.e_2.v("CctTransportBackend"), "Couldn't encode request, returning with 400", e)
                    return CctTransportBackend.HttpResponse(400, null, 0L)
                }
                // Reading responseCode sends the request and blocks until the reply arrives. An
                // IOException here propagates to the caller, unlike the write errors above.
                val responseCode = connection.responseCode
                Log.i(an.e_2.v("CctTransportBackend"), "Status Code: $responseCode")
                Log.i(an.e_2.v("CctTransportBackend"), "Content-Type: " + connection.getHeaderField("Content-Type"))
                Log.i(an.e_2.v("CctTransportBackend"), "Content-Encoding: " + connection.getHeaderField("Content-Encoding"))
                // Anything other than a redirect is answered directly.
                if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                    // A non-200 answer that is not a redirect returns without reading its body.
                    if (responseCode != 200) {
                        // For example, a 503 returns HttpResponse(503, null, 0).
                        return CctTransportBackend.HttpResponse(responseCode, null, 0L)
                    }
                    connection.inputStream.use { inputStream ->
                        val stream = if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                            GZIPInputStream(inputStream)
                        } else {
                            inputStream
                        }
                        // Leaving stream.use closes the gzip wrapper, and the outer use then
                        // closes the raw stream, even on the early return inside.
                        stream.use {
                            val nextRequestMillis =
                                LogResponse.fromJson(BufferedReader(InputStreamReader(it))).nextRequestWaitMillis
                            return CctTransportBackend.HttpResponse(responseCode, null, nextRequestMillis)
                        }
                    }
                }
                // On a redirect, the Location header must hold an absolute URL; a missing or
                // relative one makes the URL constructor throw MalformedURLException.
                val headerField = connection.getHeaderField("Location")
                return CctTransportBackend.HttpResponse(responseCode, URL(headerField), 0L)
            }
