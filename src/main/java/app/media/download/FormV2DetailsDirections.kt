/*
 * Navigation action from the forms list to a form's details screen. The action id picks the route,
 * and the arguments getter builds a new Bundle on each read, storing the form under the key
 * "form".
 */
package app.media.download

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.agwsria.R
import com.branelor.media.forms_v2.provider.domain.models.FormV2
import java.io.Serializable

class FormV2DetailsDirections(val form: FormV2) : NavDirections {

    override val actionId: Int = R.id.action_formsV2List_to_formV2DetailsFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable is checked before Serializable, so a form class that is both goes in as a
            // parcel. If it is neither, every read of arguments throws.
            if (Parcelable::class.java.isAssignableFrom(FormV2::class.java)) {
                result.putParcelable("form", this.form as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(FormV2::class.java)) {
                result.putSerializable("form", this.form as Serializable)
            } else {
                throw UnsupportedOperationException(
                    FormV2::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FormV2DetailsDirections) return false

        if (form != other.form) return false

        return true
    }

    override fun hashCode(): Int {
        return form.hashCode()
    }

    override fun toString(): String {
        return "ActionFormsV2ListToFormV2DetailsFragment(form=$form)"
    }
}
