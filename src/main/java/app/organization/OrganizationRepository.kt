package app.organization

import app.core.EncryptedPrefs
import app.model.ClassItem
import app.model.EventsData
import app.network.interceptors.SchoolPathInterceptor
import app.school.OrganizationDao
import model.FilterEntity
import model.ItemDto
import model.ItemHeaderDto
import model.SchoolEntity
import model.SchoolWithSections
import app.sectionmap.SectionMapper
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

/**
 * The district's schools and the one being shown. Schools come from the organization API, are kept
 * in the local database ([dao]) and are read back through [SectionMapper] as [ClassItem]s; the
 * chosen school and section are handed to [SchoolPathInterceptor] so the media calls name them.
 *
 * Screens name the same two states differently: the selected school is [selectedSchool] (also
 * [organization], [currentOrganization], [classItem], ...), the selected section [eventsData]
 * (also [events], [observeTotalNewsItem], ...). An id of 0 means "none yet".
 */
class OrganizationRepository(
    private val api: OrganizationApi,
    val dao: OrganizationDao,
    private val schoolPathInterceptor: SchoolPathInterceptor,
    private val preferences: EncryptedPrefs,
    private val parentOrganizationId: Int
) {
    private val gson = Gson()
    private val sectionMapper = SectionMapper()

    val schoolList = MutableStateFlow<List<ClassItem>>(listOf())
    val schools: StateFlow<List<ClassItem>> get() = schoolList

    val selectedSchool = MutableStateFlow(ClassItem())
    val eventsData = MutableStateFlow(EventsData())

    /** True once a school is chosen. */
    val selectedFlow = MutableStateFlow(false)

    val languagesSupported = MutableStateFlow<List<LanguageModel>>(listOf())
    val language = MutableStateFlow(LanguageModel(languageCode = preferences.getString(KEY_LANGUAGE, "")))

    /** The district's flags, read with the schools. */
    val organizationSettings = MutableStateFlow(ParentFeatureFlags())

    // Names the screens use for the selected school.
    val localDataSource: OrganizationDao get() = dao
    val organization: MutableStateFlow<ClassItem> get() = selectedSchool
    val currentOrganization: MutableStateFlow<ClassItem> get() = selectedSchool
    val activeOrganization: MutableStateFlow<ClassItem> get() = selectedSchool
    val organizationFlow: MutableStateFlow<ClassItem> get() = selectedSchool
    val organizationLiveData: MutableStateFlow<ClassItem> get() = selectedSchool
    val classItem: MutableStateFlow<ClassItem> get() = selectedSchool
    val classes: MutableStateFlow<ClassItem> get() = selectedSchool
    val observeUnreadNewsItem: MutableStateFlow<ClassItem> get() = selectedSchool
    val submittedEventsData: MutableStateFlow<ClassItem> get() = selectedSchool
    fun gatherClassItem(): StateFlow<ClassItem> = selectedSchool

    // Names the screens use for the selected section.
    val events: MutableStateFlow<EventsData> get() = eventsData
    val observeTotalNewsItem: MutableStateFlow<EventsData> get() = eventsData
    val secondOrganizationLiveData: MutableStateFlow<EventsData> get() = eventsData
    val school: MutableStateFlow<EventsData> get() = eventsData

    val selectedSchoolName: Flow<String> get() = selectedSchool.map { it.name }
    val schoolNames: Flow<List<String>> get() = schoolList.map { list -> list.map { it.name } }
    val schoolsSummary: StateFlow<List<ClassItem>> get() = schoolList

    init {
        schoolPathInterceptor.locale = language.value.languageCode.ifBlank { null }
    }

    /**
     * Loads the district's schools and stores them; false when the call failed (the stored ones
     * stay).
     */
    suspend fun refreshSchools(): Boolean {
        val response = try {
            api.getSecondaryOrganizations(parentOrganizationId)
        } catch (e: Exception) {
            return false
        }
        val body = response.body()
        if (!response.isSuccessful || body == null) return false
        organizationSettings.value = body.parentOrganizationFeatureFlags ?: ParentFeatureFlags()
        // A school the user subscribed to stays subscribed across refreshes.
        val checked = schoolList.value.filter { it.checked }.map { it.id }.toSet()
        dao.upsertOrganizations(body.secondaryOrganizations.orEmpty().map { toEntity(it, checked) })
        return true
    }

    suspend fun refreshLanguages(): Boolean {
        val response = try {
            api.getLanguages(parentOrganizationId)
        } catch (e: Exception) {
            return false
        }
        if (!response.isSuccessful) return false
        languagesSupported.value = response.body()?.languages.orEmpty().mapIndexed { index, l ->
            LanguageModel(index.toLong(), l.language.orEmpty(), l.code.orEmpty())
        }
        return true
    }

    /** The schools as read from the database; the chosen school is refreshed from them. */
    fun setSchools(schools: List<ClassItem>) {
        schoolList.value = schools
        val current = schools.firstOrNull { it.id == selectedSchool.value.id }
        val stored = preferences.getString(KEY_SCHOOL, "").toLongOrNull()
        when {
            current != null -> selectSchool(current)
            stored != null -> schools.firstOrNull { it.id == stored }?.let { selectSchool(it) }
        }
    }

    fun mapSchools(rows: List<SchoolWithSections?>?): List<ClassItem> =
        sectionMapper.mapSections(rows).filterNotNull()

    fun selectSchool(school: ClassItem) {
        selectedSchool.value = school.copy(selected = true)
        selectedFlow.value = school.id > 0
        schoolPathInterceptor.schoolId = school.id.toString()
        schoolPathInterceptor.token = school.token.ifBlank { null }
        preferences.putString(KEY_SCHOOL, school.id.toString())
        // The section stays when the new school has it too; otherwise its first section is shown.
        val section = school.sections.firstOrNull { it.id == eventsData.value.id } ?: school.sections.firstOrNull()
        section?.let { selectSection(it) }
    }

    fun selectSchool(id: Long) {
        schoolList.value.firstOrNull { it.id == id }?.let { selectSchool(it) }
    }

    fun selectSection(section: EventsData) {
        eventsData.value = section
        schoolPathInterceptor.sectionId = section.id.toString()
    }

    /** Subscribing marks the school checked in the database; the list follows from there. */
    suspend fun updateSchoolSubscription(id: Long, subscribe: Boolean) {
        if (subscribe) dao.deleteOrganization(id) else dao.clearOrganization(id)
    }

    suspend fun setSchoolEnabled(id: Long, enabled: Boolean) = updateSchoolSubscription(id, enabled)

    suspend fun toggleSchool(id: Long) {
        val school = schoolList.value.firstOrNull { it.id == id } ?: return
        updateSchoolSubscription(id, !school.checked)
    }

    fun setLanguage(model: LanguageModel) {
        language.value = model
        preferences.putString(KEY_LANGUAGE, model.languageCode)
        schoolPathInterceptor.locale = model.languageCode.ifBlank { null }
    }

    private fun toEntity(org: SecondaryOrgResponse, checked: Set<Long>): SchoolWithSections {
        val id = org.id ?: 0L
        val mobile = org.settings?.mobileSettings
        val school = SchoolEntity(
            id = id,
            name = org.name,
            organizationAlias = org.organizationAlias,
            token = org.token,
            isChecked = id in checked,
            isHomeFeedEnabled = mobile?.isHomeScreenEnabled == true,
            isCombinedFeedEnabled = mobile?.isCombineedFeedEnabled == true,
            appButtonText = mobile?.appButtonText,
            appButtonToggleName = mobile?.appToggleName
        )
        val sections = org.customSections.orEmpty().map { section ->
            val sectionId = section.id ?: 0L
            ItemDto(
                ItemHeaderDto(
                    id = sectionId,
                    name = section.name,
                    iconName = section.icon ?: section.nameUnderscore,
                    links = section.links?.let { gson.toJson(it) },
                    type = sectionType(section.nameUnderscore),
                    features = gson.toJson(section.features.orEmpty()),
                    schoolId = id,
                    position = section.position ?: 0
                ),
                section.sectionFilters.orEmpty().map { filter ->
                    FilterEntity(
                        id = filter.id ?: 0L,
                        name = filter.name,
                        position = filter.position ?: 0,
                        sectionId = sectionId
                    )
                }
            )
        }
        return SchoolWithSections(school, sections)
    }

    /** The stored type code of a section, from its underscored name; unknown ones are settings. */
    private fun sectionType(nameUnderscore: String?): Int = SECTION_TYPES.indexOf(nameUnderscore).let {
        if (it >= 0) it else SECTION_TYPES.indexOf("settings")
    }

    companion object {
        private const val KEY_SCHOOL = "selected_school_id"
        private const val KEY_LANGUAGE = "content_language"

        /** Section names in the order of SectionMapper.toFeedType's codes. */
        private val SECTION_TYPES = listOf(
            "live_feed", "news", "events", "athletics", "staff", "dining", "notifications",
            "documents", "settings", "pages", "forms", "social_media", "combined_feed", "home",
            "submittable_forms"
        )
    }
}
