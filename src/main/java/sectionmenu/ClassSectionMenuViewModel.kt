/*
 * Rebuilds the menu rows whenever the selected class or the badge list changes. Taps become two
 * one-shot events: the chosen section set on ClassesRepository, and a close request that only this
 * view model's own LiveData carries.
 */
package sectionmenu

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import app.badge.Badge
import app.badges.BadgesNotifier
import app.classes.model.ClassInfo
import app.classes.remote.ClassesRepository
import app.classmenu.ClassSectionMenuMapper
import app.classmenu.ClassSectionMenuUI
import app.classposts.ClassPost
import app.core.OneShotEvent
import app.helpers.NavigationViewModel
import app.sections.ClassSectionType
import kotlinx.coroutines.flow.combine

/**
 * The sections of the selected class, each with the unread count of its badges. Choosing one
 * hands it to ClassesRepository.selectedClassMenu (the main screen opens it) and closes the menu.
 */
class ClassSectionMenuViewModel(
    private val classesRepository: ClassesRepository,
    private val badgesNotifier: BadgesNotifier
) : NavigationViewModel() {

    /**
     * combine emits only after both flows have emitted once, then rebuilds every row on each
     * change of either. asLiveData collects while observed and stops shortly after the last
     * observer leaves.
     */
    val sections: LiveData<List<ClassSectionMenuUI>> =
        combine(classesRepository.selectedClassFlow, badgesNotifier.badges) { selected, badges ->
            SECTIONS.map { type ->
                ClassSectionMenuMapper.toSectionMenu(ClassPost(type), badgeCount(badges, selected.value, type))
            }
        }.asLiveData()

    private val mutableCloseEvent = MutableLiveData<OneShotEvent<Boolean>>()
    val closeEvent: LiveData<OneShotEvent<Boolean>> = mutableCloseEvent

    fun selectSection(section: ClassSectionMenuUI) {
        classesRepository.selectedClassMenu.value = OneShotEvent(section)
        close()
    }

    fun close() {
        mutableCloseEvent.value = OneShotEvent(true)
    }

    /**
     * SECTIONS fixes both the menu order and which types get rows; a type missing from it never
     * appears, whatever its badges.
     */
    companion object {
        /** The class side's sections, in menu order. */
        val SECTIONS = listOf(
            ClassSectionType.MESSAGES,
            ClassSectionType.CLASSWORK,
            ClassSectionType.DOCUMENTS,
            ClassSectionType.STREAMS,
            ClassSectionType.CLASS_INFO,
            ClassSectionType.BEHAVIOR
        )

        /**
         * Unread count of a section in the selected class: the badges of that class whose type
         * names the section (messages, classwork or assignments, streams).
         */
        fun badgeCount(badges: List<Badge>, selected: ClassInfo, type: ClassSectionType): Int =
            badges.filter { it.classId == selected.classRoomId && sectionOf(it) == type }.sumOf { it.count }

        /**
         * Matching is by substring of the lowercased type name, tested in this order, so a name
         * containing both "message" and "stream" counts toward MESSAGES. Unmatched types count
         * nowhere, which leaves the other three sections at zero. For example, counts 2 and 3 on
         * two badges of the selected class whose names contain "assignment" give CLASSWORK 5.
         */
        private fun sectionOf(badge: Badge): ClassSectionType? {
            val name = badge.badgeType.toString().lowercase()
            return when {
                "message" in name -> ClassSectionType.MESSAGES
                "classwork" in name || "assignment" in name -> ClassSectionType.CLASSWORK
                "stream" in name -> ClassSectionType.STREAMS
                else -> null
            }
        }
    }
}
