/*
 * Two overloads give the zero-based ordinal that switch branches compare against, and both map an
 * absent value to -1.
 */
package enums

/**
 * Ordinal of a value the app keeps in unboxed enum form: the stored int is the enum's ordinal
 * plus one, with 0 standing for null. The classwork item bindings switch on it for an
 * assessment's type and a submission's status, the message attachment list for an attachment's
 * type.
 */
object AssessmentTypes {
    /**
     * A stored 3 gives 2, and a stored 0 gives -1.
     */
    @JvmStatic
    fun ordinal(value: Int): Int = value - 1

    /** Same ordinal for a value still held as an enum; null gives -1, as an unboxed 0 does. */
    @JvmStatic
    fun ordinal(value: Enum<*>?): Int = value?.ordinal ?: -1
}
