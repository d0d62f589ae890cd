package app.attachments2.model

/** AttachmentModel under the name the first commit imports it by. */
typealias AttachmentModel = app.attachments.AttachmentModel
