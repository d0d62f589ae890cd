package attachments

/** AttachmentsUIDataMapper under the name the first commit imports it by. */
typealias AttachmentsUIDataMapper = app.attachments.AttachmentsUIDataMapper
