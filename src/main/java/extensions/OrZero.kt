/*
 * Package-local aliases of the app's orZero, one for each numeric type, each turning null into
 * that type's zero.
 */
package extensions

import app.extensions.orZero as zeroIfNull

/** The value, or 0 when there is none (the app's null-safety helper under this package). */
fun Int?.orZero(): Int = zeroIfNull()

fun Long?.orZero(): Long = zeroIfNull()

fun Double?.orZero(): Double = zeroIfNull()

fun Float?.orZero(): Float = zeroIfNull()
