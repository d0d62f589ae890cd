/*
 * Forwards each sent message string to the sender box listener, doing nothing when none is set.
 */
package messagebox

import com.branelor.rooms.message_thread.ui.sender_box.SenderCenterBox

class SendMessageHandler(
    private val senderBox: SenderCenterBox
) : (String) -> kotlin.Unit {
    override fun invoke(message: String) {
        senderBox.listener?.onMessageSent(message)
    }
}
