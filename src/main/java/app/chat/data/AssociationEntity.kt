/*
 * Carries an association's id, title and type as strings, each defaulting to empty and exposed to
 * Java as public fields.
 */
package app.chat.data

data class AssociationEntity(
    @JvmField
    val id: String = "",
    @JvmField
    val title: String = "",
    @JvmField
    val type: String = "",
)
