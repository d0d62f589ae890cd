package menudata

/** MenuDto under the name the first commit imports it by. */
typealias MenuDto = app.menus.dto.MenuDto
