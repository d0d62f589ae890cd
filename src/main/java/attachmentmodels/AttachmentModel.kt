package attachmentmodels

/** AttachmentModel under the name the first commit imports it by. */
typealias AttachmentModel = app.attachments.AttachmentModel
