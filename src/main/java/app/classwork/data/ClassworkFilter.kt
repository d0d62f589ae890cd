package app.classwork.data

/** The classwork list's data-source factory under the name its view model imports. */
typealias ClassworkFilter = app.classwork.filter.ClassworkFilter
