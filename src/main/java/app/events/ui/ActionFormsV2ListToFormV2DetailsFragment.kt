/*
 * Describes the navigation from the forms list to the form details screen carrying one FormV2.
 * actionId names the navigation action, and each read of arguments packs the form into a new
 * Bundle under the "form" key.
 */
package app.events.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.agwsria.R
import com.branelor.media.forms_v2.provider.domain.models.FormV2
import java.io.Serializable

data class ActionFormsV2ListToFormV2DetailsFragment(
    val form: FormV2
) : NavDirections {
    override val actionId = R.id.action_formsV2List_to_formV2DetailsFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable is checked before Serializable, so a type implementing both is stored as
            // a Parcelable. A type implementing neither makes every read of arguments throw.
            if (Parcelable::class.java.isAssignableFrom(FormV2::class.java)) {
                result.putParcelable("form", form as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(FormV2::class.java)) {
                result.putSerializable("form", form as Serializable)
            } else {
                throw UnsupportedOperationException(
                    FormV2::class.java.name +
                      " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return result
        }
}
