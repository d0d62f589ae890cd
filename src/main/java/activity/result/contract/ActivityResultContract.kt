package activity.result.contract

import android.content.Intent
import androidx.activity.ComponentActivity
import java.io.Serializable

/**
 * A contract specifying that an activity can be called with an input of type [I]
 * and it can produce an output of type [O].
 */
abstract class ActivityResultContract<I, O> {

    /**
     * Create an intent that can be used to start an Activity for result.
     */
    abstract fun createIntent(context: ComponentActivity, input: I): Intent

    /**
     * Return a [SynchronousResult] here if the contract can provide a result for a given
     * input without starting another Activity.
     *
     * For example, all required permissions in the input may have already been granted,
     * in which case the [RequestMultiplePermissions] contract does not need to start
     * another Activity to request them.
     *
     * @return null indicating the operation cannot be completed synchronously,
     * or a [SynchronousResult] object containing the result of the operation.
     */
    open fun getSynchronousResult(context: ComponentActivity, input: I): SynchronousResult<O>? {
        // By default no result is available up front, so the caller always launches the intent.
        return null
    }

    /**
     * Convert the result returned by an activity to a value of type [O].
     *
     * @param intent The Intent returned by the child activity, if any.
     *
     * @param resultCode The integer result code returned by the child activity.
     */
    abstract fun parseResult(intent: Intent?, resultCode: Int): O

    /**
     * Holds a result that is available without starting another Activity.
     */
    class SynchronousResult<T>(value: Serializable) {
        /**
         * The cast is unchecked because of type erasure: a value that is not a T does not fail
         * here, only where it is later used as T.
         */
        @Suppress("UNCHECKED_CAST")
        val value: T = value as T
    }
}
