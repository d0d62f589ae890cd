/*
 * A sealed outcome type in which Success carries data, while Error and Exception carry optional
 * data with a message and a code. Exception's code defaults to 99999 and Success's to 0.
 */
package app.core

sealed class Result<T> {
  data class Success<R>(
    override val data: R,
    override val errorCode: Int = 0,
    override val message: String = ""
  ) : Result<R>()
  data class Error<E>(
    override val data: E? = null,
    override var message: String,
    override var errorCode: Int
  ) : Result<E>()
  data class Exception<E>(
    override var errorCode: Int = 99999,
    override val message: String,
    override val data: E? = null
  ) : Result<E>()

  abstract val data: T?
  abstract val errorCode: Int
  abstract val message: String
}
