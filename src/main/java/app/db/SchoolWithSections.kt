package app.db

/** SchoolWithSections under the name the first commit imports it by. */
typealias SchoolWithSections = model.SchoolWithSections
