package app.chat.mapping

import chat.remote.models.MessageDTO

/** Whether the message is flagged (the DTO's `flagged`); null when the payload left it out. */
val MessageDTO.flagged: Boolean?
    get() = isFlagged
