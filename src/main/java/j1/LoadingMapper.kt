/*
 * Casts target to SchoolsMenuViewModel on each call, so any other target fails with a
 * ClassCastException.
 */
package j1

import androidx.lifecycle.LiveData
import app.model.ClassItem
import app.schools.menu.SchoolsMenuViewModel

/**
 * The switchMap function of the schools menu: whenever the loading flag changes, the menu list is
 * (re)attached to the view model's visible schools. kind names the screen it serves; the schools
 * menu (kind 1) is its only user.
 */
class LoadingMapper(private val kind: Int, private val target: Any) : (Boolean) -> LiveData<List<ClassItem>> {

    /**
     * The flag's value doesn't change the result: every call returns the same visibleSchools
     * LiveData.
     */
    override fun invoke(isLoading: Boolean): LiveData<List<ClassItem>> {
        val viewModel = target as SchoolsMenuViewModel
        return viewModel.visibleSchools
    }
}
