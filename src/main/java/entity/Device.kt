package entity

/** Device under the name the first commit imports it by. */
typealias Device = app.entity.Device
