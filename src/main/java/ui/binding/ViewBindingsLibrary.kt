/*
 * Joins two single-method roles and two static helpers in one class. get reads a flag from the
 * shared config, k returns a fresh object on each call, and the companion functions work only on
 * their arguments.
 */
package ui.binding

// Library code that the first commit merged into ViewBindings, kept here word for word and left
// out of the build (excluded-sources.txt): Gson's ObjectConstructor (j_2, building a
// LinkedTreeMap i_2), a flag value supplier, kotlinx.coroutines' getOrCreateCancellableContinuation
// and Okio's SegmentedByteString.segment. Their jars ship these; nothing of the app calls them.
import bytes.SegmentedByteString
import com.google.gson.internal.i_2
import com.google.gson.internal.j_2
import config.ConfigFlags
import coroutines.CancellableContinuationImpl
import coroutines.DispatchedContinuation
import flags.ValueSupplier
import kotlin.coroutines.Continuation

class ViewBindings : j_2<Any>, ValueSupplier {

    override fun get(): Any {
        // The flag is read anew on each call and narrowed to Int, so no value is cached.
        return ConfigFlags.instance.get().flagValue().toInt()
    }

    override fun k(): Any {
        return i_2<Any, Any>()
    }

    companion object {

        /**
         * Reuses a claimed continuation when the delegate is dispatched, else creates a new one.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun <T> getOrCreateCancellableContinuation(delegate: Continuation<T>): CancellableContinuationImpl<T> {
            if (delegate !is DispatchedContinuation<*>) {
                // Resume modes differ: 1 for a plain continuation, 2 for a dispatched one whose
                // reusable continuation could not be claimed and reset.
                return CancellableContinuationImpl(1, delegate)
            }
            val claimed = (delegate as DispatchedContinuation<T>).claimReusable()
                ?.takeIf { it.resetStateReusable() }
            return claimed ?: CancellableContinuationImpl(2, delegate)
        }

        /**
         * Returns the index of the segment that contains the byte at [byteOffset].
         */
        @JvmStatic
        fun SegmentedByteString.segment(byteOffset: Int): Int {
            // The search covers the first segments.size entries of directory for byteOffset + 1,
            // and inv turns a miss into the insertion point. With entries 3 and 7, offset 2
            // searches for 3, found at index 0, so the result is segment 0; offset 3 searches for
            // 4, with insertion point 1, so the result is segment 1.
            val index =
                directory.binarySearch(byteOffset + 1, 0, segments.size)
            return if (index >= 0) index else index.inv()
        }

    }
}
