/*
 * Turns a class post into a menu entry. It picks a string resource and a drawable by the post's
 * section type, and passes the badge count and type through unchanged.
 */
package app.classmenu

import app.classposts.ClassPost
import app.sections.ClassSectionType
import com.branelor.agwsria.R

object ClassSectionMenuMapper {

    fun toSectionMenu(post: ClassPost, badgeCount: Int): ClassSectionMenuUI {
        // Both ids stay 0 when the type falls to the else branch, so such entries carry no label
        // or icon resource.
        var name = 0
        var icon = 0
        when (post.type) {
            ClassSectionType.MESSAGES -> {
                name = R.string.messages
                icon = R.drawable.ic_messages
            }
            ClassSectionType.ASSIGNMENTS -> {
                name = R.string.classwork
                icon = R.drawable.ic_assignments
            }
            ClassSectionType.MATERIALS -> {
                name = R.string.materials
                icon = R.drawable.ic_documents
            }
            ClassSectionType.STREAMS -> {
                name = R.string.streams
                icon = R.drawable.ic_streams
            }
            ClassSectionType.INFO -> {
                name = R.string.class_info
                icon = R.drawable.ic_class_info
            }
            ClassSectionType.BEHAVIOR -> {
                name = R.string.behavior_title
                icon = R.drawable.ic_happy
            }
            // Other section types have no menu entry of their own
            else -> {}
        }
        // The post's own type is kept, so a BEHAVIOR post yields an entry of type BEHAVIOR with
        // behavior_title and ic_happy.
        return ClassSectionMenuUI(
            name = name,
            icon = icon,
            badgeCount = badgeCount,
            type = post.type
        )
    }
}
