/*
 * A screen state with three cases, each carrying data. Success and error add a message that
 * defaults to empty and a stringRes value that defaults to 0, and error also adds a code.
 */
package app.core

sealed class State<T> {
  data class StateSuccess<R>(
    override val data: R,
    val message: String = "",
    val stringRes: Int = 0
  ) : State<R>()

  data class StateError<E>(
    override val data: E,
    val message: String = "",
    val errorCode: Int = 0,
    val stringRes: Int = 0
  ) : State<E>()

  data class StateLoading<R>(override val data: R) : State<R>()

  abstract val data: T
}

/** The cases under the top-level names some callers import (app.core.StateSuccess, ...). */
typealias StateSuccess<R> = State.StateSuccess<R>
typealias StateError<E> = State.StateError<E>
typealias StateLoading<R> = State.StateLoading<R>
