package entity

/** FilterEntity under the name the first commit imports it by. */
typealias FilterEntity = model.FilterEntity
