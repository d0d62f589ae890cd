/*
 * Lists the class side's sections. The companion aliases are the same instances, so ASSIGNMENTS ==
 * CLASSWORK, and they add no ordinals or values() entries.
 */
package app.sections

/**
 * A section of the class side. The class section menu names three of them by what they hold
 * (ASSIGNMENTS, MATERIALS, INFO); those names stand for the same sections.
 */
enum class ClassSectionType {
    MESSAGES,
    CLASSWORK,
    DOCUMENTS,
    STREAMS,
    CLASS_INFO,
    BEHAVIOR,
    LOGIN;

    companion object {
        @JvmField val ASSIGNMENTS = CLASSWORK
        @JvmField val MATERIALS = DOCUMENTS
        @JvmField val INFO = CLASS_INFO
    }
}
