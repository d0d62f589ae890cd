/*
 * Turns group items into notifications; a null list gives an empty list, and a null name gives an
 * empty string.
 */
package app.news.mapping

import app.model.Notification
import groups.GroupItem

object NewsArticleMapper {

    fun mapModels(orgs: List<GroupItem>?): List<Notification> {
        return if (orgs != null) {
            orgs.map {
                Notification(it.id, it.name ?: "", it.orgId)
            }
        } else {
            listOf()
        }
    }
}
