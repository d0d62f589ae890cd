/*
 * Base for the student class-side tests. openSection sets a section choice straight into the main
 * view model's selectedClassMenu, so MainActivity navigates as if the menu had been tapped. tap
 * walks the shown view tree to click a view by its exact text, and destination exposes the nav
 * controller's current destination name for checks.
 */
package classroom

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import app.classmenu.ClassSectionMenuUI
import app.core.OneShotEvent
import app.sections.ClassSectionType
import testsupport.AppLauncher

/**
 * The class side as a student reaches it (AppLauncher.signInToClassSide), then class sections
 * picked as the class section menu hands them to MainActivity.
 */
abstract class ClassSide : AppLauncher() {

    fun openSection(type: ClassSectionType) {
        (activity.mainViewModel.selectedClassMenu as MutableLiveData).value = OneShotEvent(ClassSectionMenuUI(type = type))
        settle()
    }

    /** Turns in the example assignment with a typed response, from the classwork list (J35). */
    fun turnInHomework(response: String) {
        openSection(ClassSectionType.CLASSWORK)
        tap("Submit")
        find<EditText>("response_input")!!.setText(response)
        settle()
        find<Button>("stae_submit_button")!!.performClick()
        settle()
    }

    /** Taps the shown view whose text is [text]; false when none is shown. */
    fun tap(text: String): Boolean {
        var hit: View? = null
        fun walk(v: View) {
            // Stops once a match is found, and skips hidden views together with everything under
            // them.
            if (hit != null || !v.isShown) return
            if (v is TextView && v.text.toString() == text) { hit = v; return }
            // Children are visited in order, depth-first, so the first shown match in that order
            // is the one clicked.
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        hit?.performClick()
        settle()
        return hit != null
    }

    /**
     * Empty when there is no current destination, so the endsWith checks fail instead of throwing.
     */
    val destination: String get() = activity.navController.currentDestination?.displayName.orEmpty()
}
