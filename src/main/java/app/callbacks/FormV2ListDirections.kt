/*
 * Describes the navigation action from the forms list to form details, carrying one FormV2 under
 * the "form" key. The arguments bundle is built anew on each read. It stores the form as a
 * Parcelable or a Serializable, decided by checking the FormV2 class at runtime. Equality, hash
 * and text depend only on the form, so two directions with equal forms compare equal.
 */
package app.callbacks

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.branelor.agwsria.R
import com.branelor.media.forms_v2.provider.domain.models.FormV2

import java.io.Serializable

class FormV2ListDirections(val form: FormV2) : NavDirections {
    override val actionId = R.id.action_formsV2List_to_formV2DetailsFragment
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // This tests the declared class, not the instance, so Parcelable wins when FormV2
            // implements both interfaces. The cast that follows can only run once the class is
            // known to fit.
            if (Parcelable::class.java.isAssignableFrom(FormV2::class.java)) {
                result.putParcelable("form", this.form as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(FormV2::class.java)) {
                result.putSerializable("form", this.form as Serializable)
            } else {
                // Reading arguments throws every time if FormV2 implements neither interface;
                // constructing the directions does not.
                throw UnsupportedOperationException(FormV2::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FormV2ListDirections) return false
        if (this.form != other.form) return false
        return true
    }

    override fun hashCode(): Int {
        return form.hashCode()
    }

    override fun toString(): String {
        return "ActionFormsV2ListToFormV2DetailsFragment(form=$form)"
    }
}
