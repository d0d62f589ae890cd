/*
 * Navigation directions from the forms list to the details screen, carrying one FormV2 under the
 * key "form" in the argument bundle.
 */
package athletics

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.agwsria.R
import com.branelor.media.forms_v2.provider.domain.models.FormV2
import java.io.Serializable

data class ActionFormsV2ListToFormV2DetailsFragment(val form: FormV2) : NavDirections {
    override val actionId: Int = R.id.action_formsV2List_to_formV2DetailsFragment
    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            // Parcelable is tried before Serializable; the checks run on the class, so a type
            // implementing neither fails with UnsupportedOperationException on each read of
            // arguments.
            if (Parcelable::class.java.isAssignableFrom(FormV2::class.java)) {
                bundle.putParcelable("form", form as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(FormV2::class.java)) {
                bundle.putSerializable("form", form as Serializable)
            } else {
                throw java.lang.UnsupportedOperationException(FormV2::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return bundle
        }
}
