/*
 * Carries a FormV2 as the argument of the navigation action from the forms list to the form
 * details screen. The arguments getter stores the form under the key "form". It chooses
 * putParcelable or putSerializable by checking FormV2's class at run time. equals, hashCode and
 * toString all rest on the form alone.
 */
package app.news.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.agwsria.R
import com.branelor.media.forms_v2.provider.domain.models.FormV2
import java.io.Serializable

class FormV2DetailsAction(
  val form: FormV2
) : NavDirections {
  override val actionId: Int get() = R.id.action_formsV2List_to_formV2DetailsFragment

  @Suppress("CAST_NEVER_SUCCEEDS")
  override val arguments: Bundle get() {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(FormV2::class.java)) {
      result.putParcelable("form", this.form as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(FormV2::class.java)) {
      result.putSerializable("form", this.form as Serializable)
    } else {
      // Reached only when FormV2 is neither Parcelable nor Serializable, and then every read of
      // arguments fails.
      throw UnsupportedOperationException(FormV2::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other::class.java != this::class.java) return false

    other as FormV2DetailsAction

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
