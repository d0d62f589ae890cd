package common

/** True when the text is neither null nor empty. */
fun String?.hasValue(): Boolean = !isNullOrEmpty()
