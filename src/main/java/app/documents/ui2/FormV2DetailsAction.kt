/*
 * Builds the arguments for opening one form's details. The form is stored under the key "form", as
 * Parcelable or Serializable according to FormV2's declared type, and a new Bundle is made on
 * every read.
 */
package app.documents.ui2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.agwsria.R
import com.branelor.media.forms_v2.provider.domain.models.FormV2
import java.io.Serializable

/**
 * Navigates from the forms list to the form details screen, passing the form along.
 */
data class FormV2DetailsAction(val form: FormV2) : NavDirections {
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The form is passed here without a cast, which means FormV2 is typed as Parcelable,
            // so this branch is the one taken.
            if (Parcelable::class.java.isAssignableFrom(FormV2::class.java)) {
                result.putParcelable("form", this.form)
            } else if (Serializable::class.java.isAssignableFrom(FormV2::class.java)) {
                result.putSerializable("form", this.form as Serializable)
            } else {
                throw UnsupportedOperationException(
                    FormV2::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return result
        }
    override val actionId: Int = R.id.action_formsV2List_to_formV2DetailsFragment

    override fun toString(): String = "ActionFormsV2ListToFormV2DetailsFragment(form=$form)"
}
