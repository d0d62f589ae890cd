package extensions

import app.extensions.orFalse as falseIfNull

/** The flag, or false when there is none (the app's null-safety helper under this package). */
fun Boolean?.orFalse(): Boolean = falseIfNull()
