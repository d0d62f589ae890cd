package app.feed.callbacks

import android.database.Cursor
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import app.model.NamedId
import app.news.ui.NewsRefreshHandler
import app.news.ui.NewsSelectionHandler
import com.branelor.agwsria.R
import com.branelor.app.home.combined.ui.CombinedFeedFragment
import com.branelor.media.dining.ui.DiningFragment
import com.branelor.media.news.ui.NewsFragment
import com.google.android.datatransport.cct.CctTransportBackend
import com.google.android.datatransport.cct.internal.LogResponse
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.datatransport.runtime.scheduling.persistence.SchemaManager
import com.google.firebase.encoders.EncodingException
import p9.DiningClearSelectionFunction
import p9.DiningSelectFunction
import filters.FiltersDialog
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
import selection.SelectionDialogFragment

// Shared callback; [kind] selects which handler [target] belongs to.
class FragmentMenuHandler(private val kind: Int, private val target: Any?) :
    Toolbar.OnMenuItemClickListener, SearchView.OnCloseListener, SQLiteEventStore.Function<Any?, Any?> {
    /**
     * kind 0 is the combined feed, 1 dining and any other value news; target must be that fragment
     * or the cast throws ClassCastException.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (kind) {
            0 -> {
                val combinedFeedFragment = target as CombinedFeedFragment

                // Other menu items are still reported as handled, with nothing done.
                if (item.itemId != R.id.live_feed_filter) return true

                // A null filter list becomes an empty array, and -1 is passed when no filter is
                // selected.
                SelectionDialogFragment.showSingleSelection(
                    combinedFeedFragment.parentFragmentManager,
                    "Select Filter",
                    combinedFeedFragment.viewModel.filters.value?.toTypedArray() ?: emptyList<NamedId>().toTypedArray(),
                    combinedFeedFragment.viewModel.selectedFilter.value?.id ?: -1L,
                    CombinedFeedSelectFunction(combinedFeedFragment),
                    CombinedFeedClearSelectionFunction(combinedFeedFragment)
                )

            }
            1 -> {
                val diningFragment = target as DiningFragment
                var selectedId: Number = -1

                if (item.itemId != R.id.menu_filter) return true

                // The selected filter's id replaces the -1 default only when one exists, then goes
                // in as a Long.
                selectedId = diningFragment.viewModel.selectedFilter.value?.id ?: selectedId
                val diningViewModel = diningFragment.viewModel

                FiltersDialog.newInstance(
                    diningFragment.parentFragmentManager,
                    diningViewModel.optionsList.value?.map { diningViewModel.mapper.create(it.name, it.id) }
                        ?.toTypedArray() ?: emptyList<NamedId>().toTypedArray(),
                    selectedId.toLong(),
                    DiningSelectFunction(diningFragment),
                    DiningClearSelectionFunction(diningFragment)
                )

            }
            else -> {
                val newsFragment = target as NewsFragment
                var selectedId: Number = -1

                if (item.itemId != R.id.news_menu_filter) return true

                selectedId = newsFragment.viewModel.selectedFilter.value?.id ?: selectedId
                val newsViewModel = newsFragment.viewModel

                FiltersDialog.newInstance(
                    newsFragment.parentFragmentManager,
                    newsViewModel.filters.value?.map { it.let { NamedId(it.name, it.id) } }
                        ?.toTypedArray() ?: emptyList<NamedId>().toTypedArray(),
                    selectedId.toLong(),
                    NewsSelectionHandler(newsFragment),
                    NewsRefreshHandler(newsFragment)
                )

            }
        }
        return true
    }

    /**
     * Brings the dialog header back when search closes; returning false keeps SearchView's own
     * close handling.
     */
    override fun onClose(): Boolean {
        with(target as SelectionDialogFragment) {
            binding.header.visibility = View.VISIBLE
            binding.searchContainer.visibility = View.GONE
        }
        return false
    }

    fun getWritableDatabase(): Any {
        return (target as SchemaManager).writableDatabase
    }

    /**
     * kind 4 sends obj as an HTTP request; any other kind reads obj as a cursor and writes to the
     * event store.
     */
    override fun apply(obj: Any?): Any? {
        when (kind) {
            4 -> {
                val backend = target as CctTransportBackend
                val request = obj as CctTransportBackend.HttpRequest
                an.e_2.q(request.url, "CctTransportBackend", "Making request to: %s")
                val connection = request.url.openConnection() as HttpURLConnection
                connection.connectTimeout = 30000
                connection.readTimeout = backend.readTimeout
                connection.doOutput = true
                // Redirects are not followed: a 301, 302 or 307 is returned with its Location URL
                // and a zero wait.
                connection.instanceFollowRedirects = false
                connection.requestMethod = "POST"
                connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.2"))
                // The body is gzip-compressed below, so this header has to match it.
                connection.setRequestProperty("Content-Encoding", "gzip")
                connection.setRequestProperty("Content-Type", "application/json")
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
                val responseCode = connection.responseCode
                Log.i(an.e_2.v("CctTransportBackend"), "Status Code: $responseCode")
                Log.i(an.e_2.v("CctTransportBackend"), "Content-Type: " + connection.getHeaderField("Content-Type"))
                Log.i(an.e_2.v("CctTransportBackend"), "Content-Encoding: " + connection.getHeaderField("Content-Encoding"))
                // Anything other than a redirect is answered directly.
                if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                    // A non-200 answer that is not a redirect returns without reading its body.
                    if (responseCode != 200) {
                        return CctTransportBackend.HttpResponse(responseCode, null, 0L)
                    }
                    connection.inputStream.use { inputStream ->
                        val stream = if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                            GZIPInputStream(inputStream)
                        } else {
                            inputStream
                        }
                        stream.use {
                            val nextRequestMillis =
                                LogResponse.fromJson(BufferedReader(InputStreamReader(it))).nextRequestWaitMillis
                            return CctTransportBackend.HttpResponse(responseCode, null, nextRequestMillis)
                        }
                    }
                }
                val headerField = connection.getHeaderField("Location")
                return CctTransportBackend.HttpResponse(responseCode, URL(headerField), 0L)
            }
            else -> {
                val eventStore = target as SQLiteEventStore
                val cursor = obj as Cursor
                // Each row is recorded as dropped with MESSAGE_TOO_OLD, using its int column 0 and
                // string column 1. The cursor is only read here, never closed.
                while (cursor.moveToNext()) {
                    val i = cursor.getInt(0)
                    val s = cursor.getString(1)
                    eventStore.recordLogEventDropped(i.toLong(), LogEventDropped.Reason.MESSAGE_TOO_OLD, s)
                }
                return null
            }
        }
    }
}
