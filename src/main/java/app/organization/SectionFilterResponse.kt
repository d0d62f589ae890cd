/*
 * Gson model for one filter of a custom section, with id, name and position.
 */
package app.organization

import com.google.gson.annotations.SerializedName as c_2

data class SectionFilterResponse(
    @c_2("id")
    val id: Long? = null,
    @c_2("name")
    val name: String? = null,
    @c_2("position")
    val position: Int? = null
)
