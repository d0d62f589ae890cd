package app.media.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.auth.network.AuthRepository
import app.classes.remote.ClassesRepository
import app.core.EncryptedPrefs
import app.helpers.NavigationViewModel
import app.model.Language
import app.model.Notification
import app.model.NamedId
import app.model.NamedIdFactory
import app.news.mapping.NewsArticleMapper
import app.notifications.repository.NotificationGroupsFlow
import app.notifications.repository.NotificationGroupsRepository
import app.notifications.repository.NotificationGroupsResource
import app.organization.ClassItem
import app.organization.LanguageModel
import app.organization.OrganizationRepository
import app.organization.SchoolsFlow
import app.schoolapp.SchoolAppRepository
import app.wards.WardViewModel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class SettingsViewModel(
    val authRepository: AuthRepository,
    val notificationsRepository: NotificationGroupsRepository,
    schoolAppRepository: SchoolAppRepository,
    val organizationRepository: OrganizationRepository,
    val roomsInfoRepository: WardViewModel,
    val classesRepository: ClassesRepository,
    private val mapper: NewsArticleMapper,
    private val schoolMapper: NamedIdFactory,
    val sharedPreferencesManager: EncryptedPrefs,
) : NavigationViewModel() {

    val schools = organizationRepository.schools.asLiveData()
    val schoolNames = organizationRepository.schoolNames.asLiveData()
    val organization = organizationRepository.organization.asLiveData()
    val activeSchools = organizationRepository.schools.map { it.filter { it.checked } }.asLiveData()
    val language = organizationRepository.language.map { l ->
        Language(
            l.id,
            l.name,
            l.languageCode
        )
    }.asLiveData()
    val schoolsSummary = organizationRepository.schoolsSummary
    /**
     * Eagerly started in viewModelScope, so it collects from construction until the ViewModel is
     * cleared; readers see an empty list before the first emission.
     */
    val languagesSupported = organizationRepository.languagesSupported.map { list -> list.map { l -> Language( l.id,
        l.name,
        l.languageCode ) } }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = emptyList()
    )
    /**
     * switchMap drops the previous inner source on each new id, so only the latest selection feeds
     * this value.
     */
    val selectedSchoolId = organizationRepository.selectedSchool.map { s -> s.id }.asLiveData().switchMap { id ->
        return@switchMap schools.map { s ->
            val school = s.firstOrNull { it.id == id }
            // When the selected id is not in the current schools list, this yields a NamedId with
            // an empty name and id 0 rather than null.
            schoolMapper.create(school?.name?: "", school?.id ?: 0)
        }
    }
    private val mappedGroups: LiveData<List<Notification>> = notificationsRepository.groupsFlow.map { g ->
        mapper.mapModels(g)
    }.asLiveData()
    /**
     * Rebuilt only when mappedGroups emits; a change in schools alone does not refresh it, and if
     * schools has no value yet the list is empty. Order follows the schools list, not the groups.
     */
    val groups: LiveData<List<Notification>> = mappedGroups.map { groups ->
        val items = ArrayList<Notification>()
        // Groups whose orgId matches no school are left out of the result.
        schools.value?.forEach { school ->
            val schoolItems = groups.filter { g -> g.orgId == school.id }
            if(schoolItems.isNotEmpty()) {
                // header entry for the school, followed by its groups
                items.add(Notification(
                    notificationId = 0,
                    notificationName = school.name,
                    orgId = school.id
                ))
                items.addAll(schoolItems);
            }
        }
        return@map items
    }
    /**
     * Applies the selected filter on the raw groups before mapping, so only selected groups reach
     * the mapper.
     */
    val filteredGroups = notificationsRepository.groupsFlow.map { g -> mapper.mapModels(g.filter {
        it.isChecked
    })  }.asLiveData()

    /**
     * Mirrors the school id from schoolAppRepository while observed; it is mutable, so callers may
     * also set a value directly.
     */
    val schoolIdLiveData = MediatorLiveData<Long>().apply {
        val ownerId = schoolAppRepository.schoolId.asLiveData()
        addSource(ownerId) {
            value = it
        }
    }

    val organizationSettings = organizationRepository.organizationSettings.asLiveData()

    val schoolsSource = organizationRepository.schoolsSummary
    val schoolsLive: LiveData<List<ClassItem>> = schoolsSource.asLiveData()

    /**
     * These collectors live as long as viewModelScope and are cancelled when the ViewModel is
     * cleared.
     */
    init {
        NotificationGroupsFlow(notificationsRepository.notificationGroupsDao.observeGroups(), notificationsRepository)
            .onEach { groups -> notificationsRepository.groupsState.value = groups }
            .launchIn(viewModelScope)

        NotificationGroupsResource(notificationsRepository).flow.launchIn(viewModelScope)

        SchoolsFlow(organizationRepository.dao.observeSchools(), organizationRepository)
            .onEach { schools -> organizationRepository.setSchools(schools) }
            .launchIn(viewModelScope)
    }

    /**
     * Reads the current value only; returns an empty array when the LiveData has not emitted yet.
     */
    fun schoolsToArray(schools: LiveData<List<ClassItem>>): Array<NamedId> {
        return (schools.value ?: listOf()).map { g ->
            schoolMapper.create(
                g.name,
                g.id
            )
        }.toTypedArray()
    }


    /**
     * Null fields become -1 or an empty string because LanguageModel takes non-null values.
     */
    fun updateLanguage(language: Language) {
        organizationRepository.setLanguage(LanguageModel(
            language.id ?: -1,
            language.name ?: "",
            language.languageCode?: ""
        ))
    }

    /**
     * Turns one push group on or off: the chosen groups become the ones on now with this one
     * added or taken out; groups newly chosen are subscribed, the others unsubscribed.
     */
    fun setGroupEnabled(group: Notification, enabled: Boolean) {
        val chosen = filteredGroups.value.orEmpty().filterNot { it.notificationId == group.notificationId } +
            if (enabled) listOf(group) else emptyList()
        viewModelScope.launch {
            updatePushGroupsCoroutine(chosen, this@SettingsViewModel)
            PushGroupsUpdateCoroutine(this@SettingsViewModel, chosen).update()
        }
    }
}
