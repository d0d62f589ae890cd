package app.core

/**
 * Every state carries data, so Loading and Error can still show the last known value.
 */
sealed class State<T> {
  data class Success<R>(
    override val data: R,
    val message: String = "",
    val stringRes: Int = 0
  ) : State<R>()

  /**
   * Error requires data, unlike Result.Error where it may be null.
   */
  data class Error<E>(
    override val data: E,
    val message: String = "",
    val errorCode: Int = 0,
    val stringRes: Int = 0
  ) : State<E>()

  data class Loading<R>(override val data: R) : State<R>()

  abstract val data: T
}
