/*
 * Usable as a plain function from form id to LiveData. Each invoke asks the repository for that
 * form's flow and wraps it with asLiveData, which collects only while observed.
 */
package transforms

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import app.forms.ui.FormsViewModel
import formstate.FormSubmitState

/**
 * Turns a form id (the forms section's id) into its form, loaded through the view model's
 * repository; a new id drops the load of the one before.
 */
class FormIdTransform(private val viewModel: FormsViewModel) : (String) -> LiveData<FormSubmitState> {
    override fun invoke(formId: String): LiveData<FormSubmitState> =
        viewModel.formsRepository.form(formId).asLiveData()
}
