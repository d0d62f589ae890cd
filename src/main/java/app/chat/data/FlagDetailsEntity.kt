/*
 * Records a flag's status, flag id, resolution time and resolution type as strings that default to
 * empty.
 */
package app.chat.data

data class FlagDetailsEntity(
    @JvmField
    val status: String = "",
    @JvmField
    val messageFlagId: String = "",
    @JvmField
    val resolvedAt: String = "",
    @JvmField
    val resolutionType: String = ""
)
