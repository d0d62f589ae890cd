package extensions

import app.extensions.isNotNullOrEmpty as hasContent

/** True for a string with at least one character (the app's helper under this package). */
fun String?.isNotNullOrEmpty(): Boolean = hasContent()

/** True for a collection with at least one element (the app's helper under this package). */
fun Collection<*>?.isNotNullOrEmpty(): Boolean = hasContent()
