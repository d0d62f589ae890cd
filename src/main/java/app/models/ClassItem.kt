package app.models

/** ClassItem under the name the first commit imports it by. */
typealias ClassItem = app.model.ClassItem
