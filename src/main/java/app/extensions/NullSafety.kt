/*
 * Each helper collapses null into a plain value with the elvis operator or a null check, so
 * callers need no branches of their own.
 */
package app.extensions

/**
 * Null-safe readings of optional values from the network and the database: a missing flag is
 * false, a missing number is zero.
 */
fun Boolean?.orFalse(): Boolean = this ?: false

fun Int?.orZero(): Int = this ?: 0

fun Long?.orZero(): Long = this ?: 0L

fun Double?.orZero(): Double = this ?: 0.0

fun Float?.orZero(): Float = this ?: 0f

fun Number?.isNullOrZero(): Boolean = this == null || this.toDouble() == 0.0

fun Int?.isPositive(): Boolean = this != null && this > 0

fun Long?.isPositive(): Boolean = this != null && this > 0L

fun String?.isNotNullOrEmpty(): Boolean = !this.isNullOrEmpty()

fun Collection<*>?.isNotNullOrEmpty(): Boolean = !this.isNullOrEmpty()

/**
 * Unlike orFalse, a missing flag here reads as true.
 */
fun Boolean?.orTrue(): Boolean = this ?: true

/**
 * The value, or [default] when it is missing.
 */
fun Int?.or(default: Int): Int = this ?: default
