package com.branelor.app.model

/** The documents' folder and the events' row under the names the main dispatcher imports them by. */
typealias DocumentsFolder = app.documents.domain.DocumentFolder

typealias ExpandableItem = app.events.model.ExpandableItem
