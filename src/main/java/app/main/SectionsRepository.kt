/*
 * Derives a list of sections from the current school and records the selected one by id and type.
 * setSchool rebuilds only the list and leaves the selection alone. selectSection looks a section
 * up, records it, passes the matching raw school entry to OrganizationRepository and sends a
 * one-shot event. onSectionChosen feeds selections made elsewhere back through selectSection,
 * ignoring any that repeat the current one.
 */
package app.main

import androidx.lifecycle.MutableLiveData
import app.core.OneShotEvent
import app.model.ClassItem
import app.model.EventType
import app.model.EventsData
import app.organization.OrganizationRepository
import kotlinx.coroutines.flow.MutableStateFlow
import sections.Section
import sections.SectionType

/**
 * The school side's menu: the chosen school's sections as [Section]s and the one shown. Selecting
 * a section hands it to [organizationRepository] (the screens read it there) and sends
 * [selectedSection], which MainActivity navigates to. A section chosen through
 * [organizationRepository] (the sections menu) is sent the same way while [following].
 */
class SectionsRepository(private val organizationRepository: OrganizationRepository) {

    data class SelectionState(val selectedSectionId: Long = 0L)

    data class SectionsState(val sections: List<Section> = listOf()) {
        val isHomeEnabled: Boolean get() = sections.any { it.type == SectionType.HOME }
    }

    val selectionState = MutableStateFlow(SelectionState())
    val sectionsState = MutableStateFlow(SectionsState())
    val selectedSection = MutableLiveData<OneShotEvent<Section>>()

    /** False until the school side is opened; before that a school's default section opens nothing. */
    var following = false

    private var school = ClassItem()

    /**
     * Kept beside the id because the combined feed and its source feed share an id; only the pair
     * identifies a selection.
     */
    private var selectedType: SectionType? = null

    fun setSchool(school: ClassItem) {
        this.school = school
        // Keeps the school's order; a school without sections gives an empty list, and
        // startSection then returns null.
        sectionsState.value = SectionsState(school.sections.map { toSection(it) })
    }

    /**
     * An id the school has no section for (MainActivity's -1 before it restores the last one)
     * leaves the selection as it is. The combined feed shares its id with the feed it is built
     * from, so a [type] tells the two apart (null: the first with the id).
     */
    fun selectSection(id: Long, type: SectionType? = null) {
        // With two sections of id 5, NEWS_FEED first and COMBINED_FEED second, selectSection(5)
        // takes the first and selectSection(5, COMBINED_FEED) takes the second.
        val section = sectionsState.value.sections.firstOrNull { it.id == id && (type == null || it.type == type) } ?: return
        selectedType = section.type
        selectionState.value = SelectionState(id)
        // Any successful selection turns following on; nothing in this class turns it back off.
        following = true
        // The raw entry is matched on id and mapped type, as the section was; if none matches, the
        // event below is still sent.
        school.sections.firstOrNull { it.id == id && sectionType(it.type) == section.type }?.let { organizationRepository.selectSection(it) }
        selectedSection.value = OneShotEvent(section)
    }

    fun restoreSection(id: Long) = selectSection(id)

    /** A section chosen in the repository by another screen. */
    fun onSectionChosen(data: EventsData) {
        // Ignores ids of 0 or less, and a choice equal to the current id and type: with 5 NEWS
        // selected, 5 NEWS is ignored, while 5 COMBINED_FEED selects that section if the list has
        // it.
        if (!following || data.id <= 0 || (data.id == selectionState.value.selectedSectionId && sectionType(data.type) == selectedType)) return
        selectSection(data.id, sectionType(data.type))
    }

    /** The section the school side opens on: home, else the combined feed, else the first one. */
    fun startSection(): Section? = sectionsState.value.sections.let { sections ->
        sections.firstOrNull { it.type == SectionType.HOME }
            ?: sections.firstOrNull { it.type == SectionType.COMBINED_FEED }
            ?: sections.firstOrNull()
    }

    companion object {
        fun toSection(data: EventsData) = Section(data.id, data.title, sectionType(data.type))

        /**
         * The when has no else, so a new EventType will not compile until it is mapped here. Both
         * SYTALIX kinds become SUBMITTABLE_FORMS, DOCUMENTS maps to FORMS, and FORMS maps to
         * LEGACY_FORMS.
         */
        fun sectionType(type: EventType): SectionType = when (type) {
            EventType.LIVE_FEED -> SectionType.NEWS_FEED
            EventType.NEWS -> SectionType.NEWS
            EventType.EVENTS -> SectionType.EVENTS
            EventType.ATHLETICS -> SectionType.ATHLETICS
            EventType.STAFF -> SectionType.STAFF
            EventType.DINING -> SectionType.DINING
            EventType.NOTIFICATIONS -> SectionType.NOTIFICATIONS
            EventType.DOCUMENTS -> SectionType.FORMS
            EventType.SETTINGS -> SectionType.SETTINGS
            EventType.PAGES -> SectionType.PAGES
            EventType.FORMS -> SectionType.LEGACY_FORMS
            EventType.SOCIAL_MEDIA -> SectionType.SOCIAL_MEDIA
            EventType.COMBINED_FEED -> SectionType.COMBINED_FEED
            EventType.HOME -> SectionType.HOME
            EventType.SYTALIX, EventType.SYTALIX_DETAIL -> SectionType.SUBMITTABLE_FORMS
        }
    }
}
