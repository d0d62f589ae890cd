/*
 * Gson-mapped attachment record whose fields are all mutable; every string is nullable and
 * isFlagged defaults to false.
 */
package submissions

import com.google.gson.annotations.SerializedName as c_2

data class AttachmentDTO(
    @c_2("id")
    var id: String? = null,

    @c_2("fileName")
    var fileName: String? = null,

    @c_2("url")
    var url: String? = null,

    @c_2("mimeType")
    var mimeType: String? = null,

    @c_2("altText")
    var altText: String? = null,

    @c_2("isFlagged")
    var isFlagged: Boolean = false
)
