package items

/** One row of the messages list. */
typealias MessageItemUI = com.branelor.rooms.message_thread.ui.models.MessageItemUI
