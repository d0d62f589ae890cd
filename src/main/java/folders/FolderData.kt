package folders

/** A loaded documents folder: the same class as [app.documents.domain.DocumentFolder]. */
typealias FolderData = app.documents.domain.DocumentFolder
