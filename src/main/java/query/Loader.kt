/*
 * Contract for loading a Key's data; a Result counts as success exactly when no error is attached,
 * whatever its data holds.
 */
package query

/**
 * Loads the data a [Key] names; a load ends in a [Result].
 */
interface Loader {

    fun load(key: Key): Result

    /**
     * What a load gave: its [data], or the [error] it failed with.
     */
    class Result(val data: Any?, val error: Throwable? = null) {
        val isSuccess: Boolean get() = error == null
    }
}
