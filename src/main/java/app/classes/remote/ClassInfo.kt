package app.classes.remote

/** ClassInfo under the name the first commit imports it by. */
typealias ClassInfo = app.classes.model.ClassInfo
