package entity

/** ItemHeaderDto under the name the first commit imports it by. */
typealias ItemHeaderDto = model.ItemHeaderDto
