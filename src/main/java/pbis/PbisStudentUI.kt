/*
 * Holds one student for display, and balance is a var so it can change in place.
 */
package pbis

data class PbisStudentUI(
    val userId: String,
    val personId: String,
    val avatar: String,
    val name: String,
    var balance: Int
)
