/*
 * Lets the dialogs of the actions sheet reach the view model owned by the Documents list fragment.
 */
package com.branelor.materials.documents.ui

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.documents.ui2.DocumentsListViewModel
import com.branelor.agwsria.R

/**
 * The view model of the Documents list below a dialog of the actions sheet (rename, move, delete),
 * which carries out the change and shows it. The list stays on the back stack under the sheet (or
 * under the preview the sheet was opened from); the navigator tags its fragment with its entry's id.
 */
internal fun Fragment.documentsListViewModel(): DocumentsListViewModel {
    // Throws when documentsFragment is not on the back stack, and the cast below fails when no
    // fragment carries the tag.
    val entry = findNavController().getBackStackEntry(R.id.documentsFragment)
    return (parentFragmentManager.findFragmentByTag(entry.id) as DocumentsFragment).viewModel
}
