/*
 * Extension functions that let other code read the forms fragment's binding and view model.
 */
package app.forms.ui

import com.branelor.media.forms.ui.FormsFragment
import databinding.FormsBinding

/** The forms screen's binding and view model, under the getter names the animators call. */
fun FormsFragment.getBinding(): FormsBinding = binding

fun FormsFragment.getViewModel(): FormsViewModel = viewModel
