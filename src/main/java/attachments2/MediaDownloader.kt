/*
 * Copies a file from a URL into a ParcelFileDescriptor on a background coroutine and reports
 * through DownloadCallback. download launches a DownloadTask on Dispatchers.IO in a scope with a
 * SupervisorJob, so one failed child does not cancel the others. The task streams the body in
 * chunks and closes its resources. Then CompletionNotifier delivers onComplete on
 * Dispatchers.Main. onComplete follows every attempt, failed or not, so callers learn the outcome
 * by noting onError first, as onLoadDocument does.
 */
package attachments2

import android.content.Context
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.widget.Toast
import com.branelor.agwsria.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch as n
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

class MediaDownloader {

    interface DownloadCallback {
        fun onProgress()
        fun onComplete(url: String)
        fun onError(error: String)
    }

    private val scope = CoroutineScope(SupervisorJob(null))

    fun download(
        url: String,
        fileDescriptor: ParcelFileDescriptor?,
        downloadCallback: DownloadCallback
    ) {
        scope.n(Dispatchers.IO) {
            DownloadTask(fileDescriptor, downloadCallback, url).run()
        }
    }

    /**
     * Saves the file at [source] into the document the user picked at [uri]; a toast tells how it
     * ended.
     */
    fun onLoadDocument(context: Context, uri: Uri, source: String) {
        val appContext = context.applicationContext
        // The picked document opens in write mode ("w"). A null descriptor still reaches download,
        // whose task reports it through onError.
        download(source, appContext.contentResolver.openFileDescriptor(uri, "w"), object : DownloadCallback {
            // onError sets this flag on the IO thread. onComplete reads it later on the main
            // thread, because the task posts onComplete only after all of its onError calls.
            private var failed = false
            override fun onProgress() {}
            override fun onError(error: String) {
                failed = true
            }
            override fun onComplete(url: String) {
                Toast.makeText(
                    appContext,
                    if (failed) R.string.download_error else R.string.success_file_download,
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

    private inner class DownloadTask(
        private val descriptor: ParcelFileDescriptor?,
        private val callback: DownloadCallback,
        private val url: String
    ) {
        suspend fun run() {
            var inputStream: InputStream? = null
            var fileOutputStream: FileOutputStream? = null
            var connection: HttpURLConnection? = null

            // The task does not return here, so one download can call onError more than once, and
            // onComplete still follows.
            if (descriptor == null) {
                callback.onError("FileDescriptor is null")
            }

            try {
                connection = URL(url).openConnection() as HttpURLConnection
                connection.connect()

                inputStream = connection.inputStream
                fileOutputStream = FileOutputStream(descriptor?.fileDescriptor)

                val buffer = ByteArray(4096)
                var bytesRead: Int

                // read returns -1 at the end of the stream. Each chunk fires onProgress before it
                // is written. For example, reads of 4096, 4096 and 1808 bytes give three
                // onProgress calls.
                while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                    callback.onProgress()
                    fileOutputStream.write(buffer, 0, bytesRead)
                }
            } catch (e: Exception) {
                // A failure in connecting, reading or writing lands here. A null message becomes
                // an empty string.
                callback.onError(e.message.orEmpty())
                e.printStackTrace()
            } finally {
                // The output stream is closed before the input stream, then the descriptor. An
                // IOException from any close is passed to onError.
                try {
                    fileOutputStream?.close()
                    inputStream?.close()
                    descriptor?.close()
                } catch (ioe: IOException) {
                    callback.onError(ioe.message.orEmpty())
                }
                // Disconnect runs even when a close threw, because that IOException was already
                // caught.
                connection?.disconnect()

                // onComplete is delivered on the main thread, where onLoadDocument shows its
                // toast.
                scope.n(Dispatchers.Main) {
                    CompletionNotifier(
                        callback,
                        url = url
                    ).run()
                }
            }
        }


    }

    private inner class CompletionNotifier(
        private val callback: DownloadCallback,
        private val url: String
    ) {
        fun run() {
            callback.onComplete(url)
        }
    }
}
