package classes

/** The class model under the name the messages list imports it by. */
typealias ClassModel = classinfo.data.ClassModel
