/*
 * Navigation directions from the forms list to the form details screen, carrying one FormV2 under
 * the argument key "form". Each read of arguments builds a new Bundle and picks the put method by
 * checking FormV2's class at runtime.
 */
package app.staff.presentation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.agwsria.R
import com.branelor.media.forms_v2.provider.domain.models.FormV2
import java.io.Serializable

data class FormV2ListToDetailsAction(val form: FormV2
) : NavDirections {
  override val actionId: Int = R.id.action_formsV2List_to_formV2DetailsFragment

  override val arguments: Bundle
    @Suppress("CAST_NEVER_SUCCEEDS")
    get() {
      val result = Bundle()
      // Parcelable is tried before Serializable, so a type implementing both is parcelled; a type
      // implementing neither makes reading arguments throw UnsupportedOperationException.
      if (Parcelable::class.java.isAssignableFrom(FormV2::class.java)) {
        result.putParcelable("form", this.form as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(FormV2::class.java)) {
        result.putSerializable("form", this.form as Serializable)
      } else {
        throw UnsupportedOperationException(FormV2::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  override fun toString(): String = "ActionFormsV2ListToFormV2DetailsFragment(form=$form)"
}
