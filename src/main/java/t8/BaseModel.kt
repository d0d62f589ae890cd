/*
 * Shared fields that Gson maps from the JSON keys id and name.
 */
package t8

import com.google.gson.annotations.SerializedName

/**
 * Base of the document models: every file or folder node has a numeric id and a name.
 */
abstract class BaseModel {
    @SerializedName("id")
    var id: Long = 0

    @SerializedName("name")
    var name: String = ""
}
