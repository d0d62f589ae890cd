/*
 * Builds the navigation action that takes one form to the details screen, packing it into the
 * argument bundle under the key "form".
 */
package sytalix.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.agwsria.R
import com.branelor.media.forms_v2.provider.domain.models.FormV2
import java.io.Serializable

data class ActionFormsV2ListToFormV2DetailsFragment(val form: FormV2) : NavDirections {
  override val actionId: Int
    get() = R.id.action_formsV2List_to_formV2DetailsFragment
  override val arguments: Bundle
    get() {
      val result = Bundle()
      // The check is on the FormV2 class, not the instance, so every form takes the same branch,
      // and Parcelable is chosen if the class implements both.
      if (Parcelable::class.java.isAssignableFrom(FormV2::class.java)) {
        result.putParcelable("form", this.form as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(FormV2::class.java)) {
        result.putSerializable("form", this.form as Serializable)
      } else throw UnsupportedOperationException(FormV2::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
      // A fresh Bundle is built on each read of arguments.
      return result
    }
}
