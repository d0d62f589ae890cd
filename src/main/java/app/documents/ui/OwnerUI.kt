/*
 * Holds a document owner's identity for display, and every field defaults to empty.
 */
package app.documents.ui

data class OwnerUI(
    val arn: String = "",
    val avatar: String = "",
    val email: String = "",
    val name: String = ""
)
