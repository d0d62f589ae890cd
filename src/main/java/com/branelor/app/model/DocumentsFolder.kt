package com.branelor.app.model

/** A loaded documents folder: the same class as [app.documents.domain.DocumentFolder]. */
typealias DocumentsFolder = app.documents.domain.DocumentFolder
