/*
 * Holds the translated text for one message id; neither field has a default.
 */
package chat.thread

data class TranslatedMessageContent(
    val messageId: String,
    val content: String
)
