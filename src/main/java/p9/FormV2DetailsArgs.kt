/*
 * Navigation directions from the forms list to the form details screen, carrying one FormV2 under
 * the "form" key; equality and hashing depend only on that form.
 */
package p9

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.agwsria.R
import com.branelor.media.forms_v2.provider.domain.models.FormV2
import java.io.Serializable

class FormV2DetailsArgs(val form: FormV2) : NavDirections {
    override val actionId: Int = R.id.action_formsV2List_to_formV2DetailsFragment
    
    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
        val bundle = Bundle()
        // The type is checked each time arguments is read, not at construction. If FormV2 is
        // neither Parcelable nor Serializable, reading arguments throws, so navigating with these
        // directions fails.
        if (Parcelable::class.java.isAssignableFrom(FormV2::class.java)) {
            bundle.putParcelable("form", this.form as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FormV2::class.java)) {
            bundle.putSerializable("form", this.form as Serializable)
        } else {
            throw UnsupportedOperationException(FormV2::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return bundle
    }
    
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FormV2DetailsArgs) return false
        return this.form == other.form
    }
    
    override fun hashCode(): Int = form.hashCode()
    
    override fun toString(): String = "ActionFormsV2ListToFormV2DetailsFragment(form=$form)"
}
