/*
 * Rebuilds the navigation argument that holds a FormV2 from a Bundle, and compares instances by
 * that form alone. fromBundle requires the "form" key, requires FormV2 to be Parcelable or
 * Serializable, and rejects a null value, throwing in each failing case.
 */
package app.forms.details

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.branelor.media.forms_v2.provider.domain.models.FormV2
import java.io.Serializable

class FormV2DetailsFragmentArgs(
    val form: FormV2
) : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FormV2DetailsFragmentArgs) return false

        if (form != other.form) return false

        return true
    }

    /**
     * The hash comes from form alone, which matches equals.
     */
    override fun hashCode(): Int {
        return form.hashCode()
    }

    override fun toString(): String {
        return "FormV2DetailsFragmentArgs(" +
                "form=$form" +
                ")"
    }

    companion object {

        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        @JvmStatic
        fun fromBundle(bundle: Bundle): FormV2DetailsFragmentArgs {
            // The class loader is set before reading so the bundle can find the FormV2 class when
            // it unmarshals a Parcelable value.
            bundle.classLoader = FormV2DetailsFragmentArgs::class.java.classLoader
            val _form : FormV2
            if (bundle.containsKey("form")) {
                // This reflective check runs on each call. It passes when FormV2 implements either
                // interface; otherwise UnsupportedOperationException is thrown.
                if (Parcelable::class.java.isAssignableFrom(FormV2::class.java) || Serializable::class.java.isAssignableFrom(
                        FormV2::class.java
                    )
                ) {
                    _form = bundle.get("form") as FormV2?
                        ?: throw IllegalArgumentException("Argument \"form\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(FormV2::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"form\" is missing and does not have an android:defaultValue")
            }
            return FormV2DetailsFragmentArgs(_form)
        }
    }
}
