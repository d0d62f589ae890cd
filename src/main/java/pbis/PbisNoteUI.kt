/*
 * Holds one note for display, with a flag for whether it is expanded.
 */
package pbis

data class PbisNoteUI(
    val id: String,
    val teacherId: String,
    val body: String,
    val date: String,
    val isExpanded: Boolean
)
