/*
 * Sort selector that returns a recipient's full name, used as the tie-breaker after role when
 * ordering thread members.
 */
package app.rooms.messages

import com.branelor.rooms.message_thread.ui.models.RecipientUI

object RecipientFullNameSelector : (RecipientUI) -> String {
    override fun invoke(ui: RecipientUI): String {
        return ui.fullName
    }
}
