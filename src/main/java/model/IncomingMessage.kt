package model

/** A chat socket event, `{"data": {"monitorIDs": {id, chan, body}}}`: the chat API's socket response. */
typealias IncomingMessage = chat.remote.models.MercuryResponseDTO
