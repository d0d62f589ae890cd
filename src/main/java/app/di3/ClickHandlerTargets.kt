/*
 * Extension members that let click handling reach the main screen's classes menu, the question
 * view's expand toggle and the attachment sheet's option callback.
 */
package app.di3

import androidx.fragment.app.FragmentManager
import app.rooms.messages.AttachmentOptionsSheet
import com.branelor.app.main.activity.MainActivity
import com.branelor.core_ui.HaveQuestionView

// The screens' members under the names ClickHandler reads them by.

/** What the main screen's class button opens. */
internal val MainActivity.managerFunctions: ClassesMenuOpener get() = ClassesMenuOpener(this)

/**
 * A new opener is made on each read of managerFunctions, and it holds only the activity.
 */
internal class ClassesMenuOpener(private val activity: MainActivity) {
    /** Shows the classes menu over the current screen (once: a menu already shown stays). */
    fun open(fragmentManager: FragmentManager) {
        // The lookup uses the menu's simple class name as tag, so it only finds a menu shown under
        // that tag.
        if (fragmentManager.findFragmentByTag(ClassesMenuFragment::class.java.simpleName) == null) {
            activity.showFragment(ClassesMenuFragment())
        }
    }
}

internal fun HaveQuestionView.onExpandCollapseClick() = toggleExpanded()

/** Reports the option picked, as the sheet's own option rows do, and closes the sheet. */
internal fun AttachmentOptionsSheet.onAttachmentOptionSelected(option: Int) {
    // The sheet closes even when no callback is set.
    onOptionSelected?.invoke(option)
    dismiss()
}
