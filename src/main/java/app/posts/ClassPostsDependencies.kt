/*
 * Groups the menu API and a post mapper into one constructor argument for the page source.
 */
package app.posts

import app.menus.api.MenuApi
import menu.PostMapper

class ClassPostsDependencies(
    val api: MenuApi,
    val mapper: PostMapper
)
