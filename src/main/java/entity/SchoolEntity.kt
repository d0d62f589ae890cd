package entity

/** SchoolEntity under the name the first commit imports it by. */
typealias SchoolEntity = model.SchoolEntity
