package app.posts

import menu.MenuPair

/** A menu's author as the menus page gives it: the name as key and the role as value. */
fun MenuPair(firstName: String?, lastName: String?): MenuPair = MenuPair(key = firstName, value = lastName)
