package app.network.live.dto

/** AttachmentsPageResponse under the name the first commit imports it by. */
typealias AttachmentsPageResponse = livefeed.AttachmentsPageResponse
