package app.schools.menu

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.i1
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import school.labels.SchoolLabels
import j1.LoadingMapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.feed.callbacks.FragmentObserver
import app.model.ClassItem
import app.organization.OrganizationRepository
import app.organization.SchoolsFlow
import app.core.EncryptedPrefs
import app.helpers.NavigationViewModel

/**
 * Holds the school list, loading state and title texts for the schools menu.
 */
class SchoolsMenuViewModel(
    val repository: OrganizationRepository,
    val sharedPreferencesManager: EncryptedPrefs,
    resourceProvider: SchoolLabels,
) : NavigationViewModel() {

    val schools = repository.schools.asLiveData()
    /**
     * Only schools with isVisible set pass through; the list follows every emission of
     * repository.schools.
     */
    val visibleSchools = repository.schools.map { it.filter { school -> school.checked } }.asLiveData()
    val schoolsList = MediatorLiveData<List<ClassItem>>()

    val isLoading = MutableLiveData<Boolean>()
    /**
     * loading is the same object as isLoading, so a write to either one is seen through both.
     */
    val loading: MutableLiveData<Boolean> = isLoading

    val selectedSchoolId = repository.selectedSchool.map { it.id }.asLiveData()

    val primaryTitleFlow = MutableStateFlow(resourceProvider.getSchools())
    val primaryTitle: StateFlow<String> = primaryTitleFlow
    val secondaryTitleFlow = MutableStateFlow(resourceProvider.getSeeAllSchools())
    val secondaryTitle: StateFlow<String> = secondaryTitleFlow
    /**
     * Before any school is chosen, the subtitles are built from the default titles; later only the
     * first subtitle uses nameFormat.
     */
    val firstSubtitleFlow =
        MutableStateFlow(formatText(resourceProvider.getMySchoolsTitle(), resourceProvider.getSchools()))
    val firstSubtitle: StateFlow<String> = firstSubtitleFlow
    val secondSubtitleFlow =
        MutableStateFlow(formatText(resourceProvider.getSeeMySchools(), resourceProvider.getSeeAllSchools()))
    val secondSubtitle: StateFlow<String> = secondSubtitleFlow
    val thirdSubtitleFlow =
        MutableStateFlow(formatText(resourceProvider.getSelectSchoolsPrompt(), resourceProvider.getSeeAllSchools()))
    val thirdSubtitle: StateFlow<String> = thirdSubtitleFlow
    val fourthSubtitleFlow =
        MutableStateFlow(formatText(resourceProvider.getCustomizeMenuHint(), resourceProvider.getSeeAllSchools()))
    val fourthSubtitle: StateFlow<String> = fourthSubtitleFlow

    init {
        // Loading starts as true before any source is attached, so the first mapping already sees
        // a value.
        isLoading.value = true
        schoolsList.addSource(
            loading.switchMap(LoadingMapper(1, this)), FragmentObserver(4, this)
        )

        // Copies every list mapped from the local store into the repository, and runs only while
        // the view model is alive.
        SchoolsFlow(repository.localDataSource.observeSchools(), repository).onEach {
            repository.schoolList.value = it
        }.launchIn(viewModelScope)

        viewModelScope.launch {
            repository.selectedSchoolName.collect { selectedInstitutionName ->
                if (selectedInstitutionName.isNotEmpty()) {
                    primaryTitleFlow.value = selectedInstitutionName
                    secondaryTitleFlow.value = selectedInstitutionName
                    // The first subtitle formats the name twice, first through nameFormat and then
                    // through firstSubtitleFormat.
                    firstSubtitleFlow.value = formatText(
                        resourceProvider.getMySchoolsTitle(),
                        resourceProvider.getMySchoolsTemplate().format(selectedInstitutionName)
                    )
                    secondSubtitleFlow.value =
                        formatText(resourceProvider.getSeeMySchools(), selectedInstitutionName)
                    thirdSubtitleFlow.value =
                        formatText(resourceProvider.getSelectSchoolsPrompt(), selectedInstitutionName)
                    fourthSubtitleFlow.value =
                        formatText(resourceProvider.getCustomizeMenuHint(), selectedInstitutionName)
                }
            }
        }
    }

    /**
     * Starts the subscribe-or-unsubscribe step (SubscribeSchoolLambda) for a school tapped in the
     * subscribe dialog.
     */
    fun subscribeSchool(school: ClassItem) {
        viewModelScope.launch { SubscribeSchoolLambda(this@SchoolsMenuViewModel, school)() }
    }

    companion object {
        /**
         * Calls String.format with the default locale; a format with no placeholder returns the
         * format unchanged.
         */
        @JvmStatic
        fun formatText(format: String, arg: String): String {
            return format.format(arg)
        }
    }
}
