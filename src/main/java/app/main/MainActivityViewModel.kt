/*
 * Gathers the main screen's state into LiveData and flows that the screen observes, and runs the
 * start-up sequence. The init block launches five coroutines on viewModelScope. One copies stored
 * schools into OrganizationRepository and SectionsRepository, one follows the selected school, and
 * one passes on sections chosen elsewhere. One refreshes schools and languages and then signals
 * readiness through roomsState, and the last watches sign-in changes. initMedia decides which
 * school and section to open, taking the push fields selectedRoomId, pendingContent and
 * pendingContentType as input, and parsePendingContent turns the last two into a navigation
 * target.
 */
package app.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.auth.network.AuthRepository
import app.badges.BadgesNotifier
import app.classes.remote.ClassesRepository
import app.classmenu.ClassSectionMenuMapper
import app.classmenu.ClassSectionMenuUI
import app.core.EncryptedPrefs
import app.core.FeatureFlagClient
import app.core.OneShotEvent
import app.core.State
import app.model.ClassItem
import app.notifications.repository.NotificationGroupsRepository
import app.organization.OrganizationRepository
import app.organization.SchoolsFlow
import app.schoolapp.SchoolAppRepository
import app.wards.WardViewModel
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import school.labels.SchoolLabels
import sections.Section
import sections.SectionType

/**
 * The main screen's state: the school side (the district's schools from [organizationRepository],
 * the chosen school's sections, the one shown), the class side (sign-in, classes) and what a push
 * notification's tap asks to open. MainActivity and its observers read it; the screens share it
 * through the activity's view-model factory.
 */
class MainActivityViewModel(
    @JvmField val authRepository: AuthRepository,
    @JvmField val wardViewModel: WardViewModel,
    @JvmField val classesRepository: ClassesRepository,
    @JvmField val schoolAppRepository: SchoolAppRepository,
    @JvmField val organizationRepository: OrganizationRepository,
    @JvmField val preferences: EncryptedPrefs,
    @JvmField val classSectionMenuMapper: ClassSectionMenuMapper,
    @JvmField val notificationGroupsRepository: NotificationGroupsRepository,
    @JvmField val clientId: Int,
    @JvmField val sku: String,
    private val roomModels: RoomModels,
    @JvmField val resourceProvider: SchoolLabels,
    @JvmField val badgesNotifier: BadgesNotifier,
    @JvmField val featureFlagClient: FeatureFlagClient,
    @JvmField val appScope: CoroutineScope
) : ViewModel() {

    // Names other files use for the same repositories.
    val accountRepository: AuthRepository get() = authRepository
    val roomsInfoRepository: WardViewModel get() = wardViewModel
    val sharedPreferencesManager: EncryptedPrefs get() = preferences

    /** The school side's sections of the chosen school and the one shown. */
    val sectionsRepository = SectionsRepository(organizationRepository)

    /** Registers this device for push once it has a token (see [DeviceRegistration]). */
    val deviceRegistration = DeviceRegistration()

    // What a push notification's tap (or a deep link) asks for: the school whose notifications
    // to open, and a class-side item (content type and JSON content).
    @JvmField var selectedRoomId: Long = 0L
    /**
     * An empty string means nothing is pending; initMedia acts on the content pair only when both
     * strings are non-empty.
     */
    @JvmField var pendingContent: String = ""
    @JvmField var pendingContentType: String = ""

    /**
     * These three properties read and write the same backing fields as selectedRoomId,
     * pendingContent and pendingContentType, so a write under either name shows under both.
     */
    var notificationSectionId: Long
        get() = selectedRoomId
        set(value) {
            selectedRoomId = value
        }
    var deeplinkUrl: String
        get() = pendingContent
        set(value) {
            pendingContent = value
        }
    var deeplinkType: String
        get() = pendingContentType
        set(value) {
            pendingContentType = value
        }

    // Sign-in.
    @JvmField val loginState: StateFlow<State<Boolean>> = authRepository.authState
    /**
     * True only for a success state carrying true; loading, error and success(false) all read
     * false.
     */
    val isLoggedIn: LiveData<Boolean> = authRepository.authState.map { it is State.StateSuccess && it.data }.asLiveData()
    /** The class side is open to a signed-in user only. */
    val roomsAccess: LiveData<State<Boolean>> = authRepository.authState.asLiveData()
    /**
     * The same LiveData object as isLoggedIn, not a copy.
     */
    val isRoomEnabled: LiveData<Boolean> = isLoggedIn
    /**
     * Set at start-up from the current sign-in state, and again on every sign-in change by the
     * collector in init.
     */
    val isRoomsAvailable = MutableStateFlow(false)
    val isRoomsSelected = MutableStateFlow(false)
    val showRoomsBadge = MutableLiveData(false)
    @JvmField val roomsBadgeEnabled = MutableLiveData(true)
    /**
     * First and last name are joined by a space and then trimmed, so an empty first name with
     * "Lee" gives "Lee" with no leading space.
     */
    val displayName: LiveData<String> = wardViewModel.profile.map { "${it.firstName} ${it.lastName}".trim() }.asLiveData()
    /** Only the class side is on (the district has no school side). */
    @JvmField val isSingleFeatureOn: StateFlow<Boolean> = MutableStateFlow(false)

    // The school side.
    @JvmField val isOrgSelected: StateFlow<Boolean> = organizationRepository.selectedFlow
    val organizationState: LiveData<ClassItem> = organizationRepository.selectedSchool.asLiveData()
    val schoolName: LiveData<String> = organizationRepository.selectedSchool.map { it.name }.asLiveData()
    val sectionsList: LiveData<List<Section>> = sectionsRepository.sectionsState.map { it.sections }.asLiveData()
    val selectedSection: LiveData<OneShotEvent<Section>> = sectionsRepository.selectedSection
    val headerState: LiveData<ClassItem> = organizationState
    /**
     * Starts true and turns false only once the start-up coroutine's refreshes have finished.
     */
    val isLoadingFlag = MutableStateFlow(true)

    // The class side.
    /** The class section chosen in the class section menu (or the sign-in, when signed out). */
    val selectedClassMenu: LiveData<OneShotEvent<ClassSectionMenuUI>> = MediatorLiveData<OneShotEvent<ClassSectionMenuUI>>().apply {
        // A MediatorLiveData is a MutableLiveData, so initMedia can cast this and push a sign-in
        // item, besides relaying the repository's non-null values.
        addSource(classesRepository.selectedClassMenu.filterNotNull().asLiveData()) { value = it }
    }
    /** Shows the class section menu once a class is picked in the classes menu (app.main.EventObserver 0). */
    val classSectionMenuRequest: LiveData<OneShotEvent<String>> = classesRepository.classSectionMenuRequest.filterNotNull().asLiveData()
    /**
     * Set only by parsePendingContent, one target per parse and with no one-shot wrapper, so a new
     * observer receives the last target again.
     */
    val roomsNavigation = MutableLiveData<RoomIdentifier>()
    val badgeFlow = badgesNotifier.selectedBadge

    /**
     * The terms of use pending at sign-in (success true: FragmentDataObserver 0 opens them) and
     * their close (error -1, back pressed on them); the idle success false is not passed on.
     */
    val termsState: LiveData<State<Boolean>> =
        authRepository.loadingTerms.filter { it !is State.StateSuccess || it.data == true }.asLiveData()

    /** True once the start data (sign-in state, schools) are read: the observers then open what the start asks. */
    val roomsState = MutableLiveData<Boolean>()

    // Screen chrome.
    @JvmField val title = MutableLiveData("")
    val bottomNavVisible = MutableLiveData(true)
    val menuState = MutableLiveData(false)
    val accountState = MutableLiveData<OneShotEvent<Boolean>>()
    val messageEvent = MutableLiveData<OneShotEvent<String>>()
    val profileState: LiveData<State<Boolean>> = roomsAccess
    val alertEvent = MutableLiveData<OneShotEvent<String>>()
    val progressEvent = MutableLiveData<OneShotEvent<Boolean>>()
    /**
     * Starts as success(false), so observers see a not-loading state before any work begins.
     */
    @JvmField val isProgressLoading = MutableLiveData<State<Boolean>>(State.StateSuccess(false))

    /** The tag of the overlay fragment MainActivity shows over the sections, "" for none. */
    val fragmentTag = MutableLiveData("")
    /**
     * A read-only alias of fragmentTag; writers set fragmentTag itself.
     */
    val currentFragmentTag: LiveData<String> get() = fragmentTag

    // Loading, empty and ready states of the main screen, in the order they are emitted.
    val messageChannel = MutableSharedFlow<ScreenState>(replay = 1)
    /**
     * Because messageChannel replays one value, a collector that starts late still receives the
     * latest screen state.
     */
    val syncState: SharedFlow<ScreenState> get() = messageChannel

    private val gson = Gson()
    private var schoolsJob: Job? = null

    init {
        // The district's schools as stored; the chosen one is restored from them.
        schoolsJob = viewModelScope.launch {
            // Each emission of stored schools replaces the repository's list and re-applies the
            // selected school, whose sections may have changed along with the list.
            SchoolsFlow(organizationRepository.dao.observeSchools(), organizationRepository).collect { schools ->
                organizationRepository.setSchools(schools)
                sectionsRepository.setSchool(organizationRepository.selectedSchool.value)
            }
        }
        viewModelScope.launch {
            organizationRepository.selectedSchool.collect { sectionsRepository.setSchool(it) }
        }
        viewModelScope.launch {
            // A section chosen in the sections menu opens a main-loop turn later, as a stored
            // choice does: the menu's own close (a back press) runs first, on the screen under it.
            // A choice overtaken meanwhile (a school's first section, set by selectSchool before a
            // push's section is chosen) is dropped.
            organizationRepository.eventsData.collect {
                // The value is compared after the yield: if A was replaced by B in the meantime, A
                // is skipped and only B's own collection reaches onSectionChosen.
                yield()
                if (it == organizationRepository.eventsData.value) sectionsRepository.onSectionChosen(it)
            }
        }
        viewModelScope.launch {
            // The steps run strictly in order in this one coroutine: the loading flag is cleared,
            // class-side availability is read and roomsState is set only after both refreshes have
            // returned.
            hideMenus(this@MainActivityViewModel)
            organizationRepository.refreshSchools()
            organizationRepository.refreshLanguages()
            isLoadingFlag.value = false
            // Read once here; after this, the sign-in collector below keeps it current.
            isRoomsAvailable.value = authRepository.authState.value.let { it is State.StateSuccess && it.data }
            menuVisibilityCoroutine()
            roomsState.value = true
        }
        viewModelScope.launch {
            // Signing in (or out) while the app is open moves to the matching side.
            var wasLoggedIn: Boolean? = null
            // wasLoggedIn starts null, so the first emission only records the state: a user
            // already signed in at start triggers neither initMedia nor the sign-out event.
            authRepository.authState.collect { state ->
                val loggedIn = state is State.StateSuccess && state.data
                isRoomsAvailable.value = loggedIn
                if (wasLoggedIn == false && loggedIn) initMedia(true)
                // Signed out (settings): MainActivity goes back to the sign-in screen.
                if (wasLoggedIn == true && !loggedIn) accountState.value = OneShotEvent(true)
                // Terms declined (error -1): no longer pending, so the next sign-in asks again.
                if (state is State.StateError && state.errorCode == -1) authRepository.loadingTerms.value = State.StateSuccess(false)
                wasLoggedIn = loggedIn
            }
        }
    }

    /** What the main screen asks for when a destination opens. */
    sealed class ViewAction {
        object SyncAction : ViewAction() {
            /**
             * Gives Java callers the object under the field name instance as well as INSTANCE.
             */
            @JvmField val instance = this
        }

        object MediaAction : ViewAction() {
            @JvmField val instance = this
        }
    }

    sealed class ScreenState {
        object LoadingState : ScreenState()
        object EmptyState : ScreenState()
        object ReadyState : ScreenState()
        object ErrorState : ScreenState()
    }

    fun dispatchAction(action: ViewAction) {
        when (action) {
            // The sign-in screen hides the school side's menus.
            ViewAction.SyncAction -> {
                // menuState is cleared at once, while hideMenus runs later in its own coroutine,
                // so observers may see the two changes a moment apart.
                menuState.value = false
                viewModelScope.launch { hideMenus(this@MainActivityViewModel) }
            }
            ViewAction.MediaAction -> {
                // Read from the sign-in state itself: isLoggedIn follows it a main-loop turn later.
                menuState.value = loginState.value.let { it is State.StateSuccess && it.data }
                menuVisibilityCoroutine()
            }
        }
    }

    /**
     * Opens the school side: the school a push named (else the chosen or first one) and, with
     * [openSection], the section to show: the school's notifications for a push, else its start
     * section, or the class-side item a push names. Signed out, the class side's sign-in screen
     * opens instead.
     */
    fun initMedia(openSection: Boolean) {
        // Picks in order the school whose id equals selectedRoomId, then the selected school if it
        // is still listed, then the first; an empty list picks none. For example, schools 10 and
        // 20 with selectedRoomId 20 gives 20, while selectedRoomId 0 with a selected 99 no longer
        // listed gives 10.
        val schools = organizationRepository.schoolList.value
        val pushed = schools.firstOrNull { it.id == selectedRoomId }
        val school = pushed ?: schools.firstOrNull { it.id == organizationRepository.selectedSchool.value.id }
            ?: schools.firstOrNull()
        school?.let {
            if (it.id != organizationRepository.selectedSchool.value.id) organizationRepository.selectSchool(it)
        }
        // Applied even when the school did not change, so the sections match the selected school
        // before any section lookup below.
        sectionsRepository.setSchool(organizationRepository.selectedSchool.value)
        // With openSection false only the school is settled; no section, sign-in screen or push
        // content is opened.
        if (!openSection) return
        val loggedIn = authRepository.authState.value.let { it is State.StateSuccess && it.data }
        if (!loggedIn) {
            (selectedClassMenu as MutableLiveData).value = OneShotEvent(ClassSectionMenuUI(type = app.sections.ClassSectionType.LOGIN))
            return
        }
        // A push naming a class-side item (a thread, classwork, a stream) opens that item.
        if (pendingContentType.isNotEmpty() && pendingContent.isNotEmpty()) return parsePendingContent()
        // Reached only when no push content is pending; the notifications section is targeted only
        // when a push named a school found in the list.
        val sections = sectionsRepository.sectionsState.value.sections
        val target = if (pushed != null) sections.firstOrNull { it.type == SectionType.NOTIFICATIONS } else null
        // Cleared before selecting so a later initMedia does not aim at the pushed school again; a
        // school without a notifications section falls back to startSection.
        selectedRoomId = 0L
        (target ?: sectionsRepository.startSection())?.let { sectionsRepository.selectSection(it.id) }
    }

    /** Asked by [checkDeviceUuid]: MainActivity answers with this device's Android id. */
    val deviceIdRequest = MutableLiveData<OneShotEvent<Boolean>>()

    /**
     * Push registration: asks for this device's id (stored with the app's sku by
     * phoneUuidUpdateCoroutine) and sends the device to the backend once it has a token.
     */
    fun checkDeviceUuid() {
        // The id request and the registration start together; registration ignores a second call
        // while its job is still active.
        deviceIdRequest.value = OneShotEvent(true)
        deviceRegistration.register()
    }

    /** This device's Android id, stored with the app's sku on the device row push registers. */
    fun onDeviceId(uuid: String) {
        phoneUuidUpdateCoroutine(uuid)
    }

    /** Opens the class-side item a push named: its class, then its thread, classwork or stream. */
    fun parsePendingContent() {
        // The type is the first RoomType whose rooms contain pendingContentType; an unknown type,
        // JSON that fails to parse or a null parse result returns without navigating.
        val type = RoomModels.RoomType.values().firstOrNull { pendingContentType in it.rooms } ?: return
        val content = try {
            gson.fromJson(pendingContent, RoomModels.Content::class.java)
        } catch (e: Exception) {
            null
        } ?: return
        // All three RoomType values are listed, so every parsed type yields a target; only a chat
        // also uses the resource id.
        roomsNavigation.value = when (type) {
            RoomModels.RoomType.CHAT -> RoomIdentifier.Chat(content.getClassId(), content.getResourceId())
            RoomModels.RoomType.CLASSWORK -> RoomIdentifier.Classwork(content.getClassId())
            RoomModels.RoomType.STREAM -> RoomIdentifier.Stream(content.getClassId())
        }
    }

    fun selectFirstClass() {
        classesRepository.classesFlow.value.firstOrNull()?.let { classesRepository.selectClass(it) }
    }

    fun selectClass(classId: String) {
        // Matches on classRoomId; an id missing from the current list is ignored without notice.
        classesRepository.classesFlow.value.firstOrNull { it.classRoomId == classId }?.let {
            classesRepository.selectClass(it)
        }
    }

    fun onRoomsNavigated() {
        isRoomsSelected.value = true
        selectFirstClass()
        // The class side's unread badges: fetched once, then kept current over their socket.
        if (badgeSubscription?.isActive != true) {
            // Subscribes only when no active job is stored: a second visit keeps the running job,
            // while a finished or cancelled one is replaced.
            badgesNotifier.initSubscription(viewModelScope)
            badgeSubscription = badgesNotifier.subscription
        }
    }

    private var badgeSubscription: Job? = null

    /**
     * Push registration: the device row (this device's id and the app's sku, the token from
     * Firebase) is sent to the school app's backend whenever it changes, once per view model.
     */
    inner class DeviceRegistration {
        private var job: Job? = null

        fun register() {
            // Collects once per view model: while the job runs, further calls return at once, and
            // the flow's values are ignored, since only the collecting matters.
            if (job?.isActive == true) return
            job = viewModelScope.launch {
                schoolAppRepository.schoolNotificationDevice.collect { }
            }
        }
    }
}
