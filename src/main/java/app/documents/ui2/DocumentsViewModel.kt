/*
 * Declares a view model with no members of its own beyond NavigationViewModel.
 */
package app.documents.ui2

import app.helpers.NavigationViewModel

class DocumentsViewModel : NavigationViewModel() {

}
