package t8

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The staff member who owns a document. */
@Keep
data class Owner(
    @SerializedName("arn") val arn: String = "",
    @SerializedName("avatar") val avatar: String = "",
    @SerializedName("email") val email: String = "",
    @SerializedName("name") val name: String = ""
)
