/*
 * Holder of navigation directions with no instances. Its single action carries no arguments, so
 * the target screen starts without a thread.
 */
package messages

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.branelor.agwsria.R

/**
 * Directions from the messages list: starting a new message opens an empty thread screen, where
 * the user picks the recipients.
 */
class MessagesListFragmentDirections private constructor() {
    companion object {
        /**
         * A fresh directions object for the action id on each call.
         */
        fun actionMessagesFragmentToMessagesCreateFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_messagesFragment_to_messagesCreateFragment)
    }
}
