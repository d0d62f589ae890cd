/*
 * Drives a student's behavior screen. It builds the tab list from the user's role, loads the
 * student's overview, incentives and class rewards, and loads teacher notes separately. All screen
 * data lives in one ViewState held in mutableState from MviViewModel, and each load replaces or
 * copies it while viewStatus moves among Content, Loading, Loaded and Ready. Building the initial
 * state starts the rewards load. Notes load only when a caller runs the suspending
 * loadStudentNotes, usually after updateViewLoading, and onEvent then toggles which loaded note is
 * expanded.
 */
package behavior

import app.core.DateParser
import app.helpers.DateSettings
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.auth.network.AuthRepository
import app.classes.remote.ClassesRepository
import dispatchers.DispatchersProvider
import domain.FetchClassRewardsUseCase
import domain.FetchStudentNotesUseCase
import domain.FetchStudentOverviewUseCase
import app.helpers.AppHelpers
import app.helpers.MviViewModel
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pbis.BehaviorTab
import pbis.BehaviorTabsSetup
import pbis.IncentiveDateComparator
import pbis.NoteDateComparator
import pbis.PbisIncentiveUI
import pbis.PbisNoteUI
import pbis.PbisStudentUI
import pbis.RedeemableRewardUI
import app.wards.WardViewModel
import behavior.BehaviorViewModel.ViewEffect
import behavior.BehaviorViewModel.ViewState
import com.branelor.agwsria.R

/**
 * Takes the selected class from classesRepository and the student id from the WardViewModel passed
 * as roomsInfoRepository; the auth state decides whether the ward or the profile is used.
 */
class BehaviorViewModel(
    private val authRepository: AuthRepository,
    private val classesRepository: ClassesRepository,
    private val roomsInfoRepository: WardViewModel,
    private val fetchClassRewardsUseCase: FetchClassRewardsUseCase,
    private val fetchStudentNotesUseCase: FetchStudentNotesUseCase,
    private val fetchStudentOverviewUseCase: FetchStudentOverviewUseCase,
    private val dispatchersProvider: DispatchersProvider
) : MviViewModel<ViewState, Any, ViewEffect>() {

    /**
     * Emits only class selections whose classRoomId is non-empty, so observers never see a
     * selection without a class id.
     */
    val activeClassLiveData =
        classesRepository.selectedClassFlow.filter { it.value.classRoomId.isNotEmpty() }.asLiveData()

    /**
     * Guardians get three tabs (overview, notes and activity log), and every other user gets two,
     * without the notes tab. Each call makes new fragment instances.
     */
    override fun getInitialState(): ViewState {
        // The load is started before the initial state is returned; it starts on the main thread's
        // next turn, so the screen reads the initial Content state (its tabs) before Loading.
        loadRewards()
        return ViewState(
            viewStatus = if (authRepository.authUserState.value.isGuardian()) {
                val fragments = arrayListOf<BehaviorTab>()
                fragments.add(BehaviorTab(R.string.student_overview, StudentOverviewFragment()))
                fragments.add(BehaviorTab(R.string.notes_tab_title, StudentNotesFragment()))
                fragments.add(BehaviorTab(R.string.activity_log_tab_title, BehaviorActivityLogFragment()))

                ViewState.ViewStatus.Content(BehaviorTabsSetup(fragments))
            } else {
                val fragments = arrayListOf<BehaviorTab>()
                fragments.add(BehaviorTab(R.string.student_overview, StudentOverviewFragment()))
                fragments.add(BehaviorTab(R.string.activity_log_tab_title, BehaviorActivityLogFragment()))

                ViewState.ViewStatus.Content(BehaviorTabsSetup(fragments))
            }
        )
    }

    fun onEvent(data: LogTabsHolder) {
        // Expands only the note whose id matches data.tabs.id, taking its isExpanded flag, and
        // collapses every other note. For notes 1, 2 and 3 and an event for note 2 with isExpanded
        // true, only note 2 ends expanded; with false, or with an id that matches no note, all are
        // collapsed.
        mutableState.update {
            val updatedNotes = it.notes.map { note ->
                if (note.id == data.tabs.id) {
                    note.copy(isExpanded = data.tabs.isExpanded)
                } else {
                    note.copy(isExpanded = false)
                }
            }
            mutableState.value.copy(
                notes = updatedNotes
            )
        }
    }

    private fun loadRewards() {
        viewModelScope.launch(dispatchersProvider.main) {
            // Emits a fresh ViewState, so notes, student, rewards and incentives fall back to
            // their defaults while loading.
            mutableState.emit(ViewState(viewStatus = ViewState.ViewStatus.Loading))
            // Both fetches start before either is awaited, so they run concurrently, and each
            // reads the class id when it starts.
            val classRewards = async {
                fetchClassRewardsUseCase.invoke(classesRepository.selectedClassFlow.value.value.classRoomId)
            }
            val rewardsOverview = async {
                fetchStudentOverviewUseCase.invoke(
                    classesRepository.selectedClassFlow.value.value.classRoomId,
                    if (authRepository.authUserState.value.isGuardian()) {
                        roomsInfoRepository.selectedWard.value.userId
                    } else {
                        roomsInfoRepository.profile.value.userId
                    }
                )
            }

            val response = rewardsOverview.await()
            val rewardsResponse = classRewards.await()
            // A failed overview ends the loading with no student, and any rewards that loaded are
            // dropped.
            when (response) {
                is FetchStudentOverviewUseCase.StudentOverviewResult.StudentOverviewFailure -> {
                    mutableState.value = mutableState.value.copy(viewStatus = ViewState.ViewStatus.Loaded)
                }
                is FetchStudentOverviewUseCase.StudentOverviewResult.StudentOverviewSuccess -> {
                    // A rewards failure only empties the rewards list; the student and incentives
                    // are still shown.
                    val rewards = when (rewardsResponse) {
                        is FetchClassRewardsUseCase.ClassRewardsResult.ClassRewardsFailure -> {
                            listOf()
                        }
                        is FetchClassRewardsUseCase.ClassRewardsResult.ClassRewardsSuccess -> {
                            rewardsResponse.rewards.map {
                                RedeemableRewardUI(
                                    id = it.id,
                                    name = it.title,
                                    value = DateParser.orZero(it.budgetCost),
                                )
                            }
                        }
                    }
                    val student = PbisStudentUI(
                        userId = response.student.userId,
                        personId = response.student.personId,
                        avatar = response.student.avatarUrl,
                        name = "${response.student.firstName} ${response.student.lastName}",
                        balance = response.student.balance
                    )
                    val incentiveList =
                        response.student.incentives.map {
                            PbisIncentiveUI(
                                id = it.id,
                                title = it.title,
                                type = it.type,
                                value = it.value,
                                createdAt = it.createdAt,
                                icon = it.icon
                            )
                        }.sortedWith(IncentiveDateComparator())

                    mutableState.value = mutableState.value.copy(
                        viewStatus = ViewState.ViewStatus.Loaded,
                        rewardsList = rewards,
                        student = student,
                        incentiveList = incentiveList,
                    )
                }
            }
        }
    }

    /** Shows the loading state while the notes are fetched. */
    fun updateViewLoading() {
        mutableState.update { it.copy(viewStatus = ViewState.ViewStatus.Loading) }
    }

    /**
     * Must be called from a coroutine. The notes are always fetched for the selected ward,
     * whatever the user's role.
     */
    suspend fun loadStudentNotes() {
        when (val response = fetchStudentNotesUseCase.invoke(
            classesRepository.selectedClassFlow.value.value.classRoomId,
            roomsInfoRepository.selectedWard.value.userId
        )) {
            is FetchStudentNotesUseCase.StudentNotesResult.StudentNotesFailure -> {
                // On failure the loading ends, and any notes already in the state stay as they
                // were.
                mutableState.update { it.copy(viewStatus = ViewState.ViewStatus.Ready) }
            }
            is FetchStudentNotesUseCase.StudentNotesResult.StudentNotesSuccess -> {
                mutableState.update { viewState ->
                    val notes = response.notes.map {
                        // The formatted date must be at least two characters long, or the
                        // substring below throws. For example, "03/12 4:05 PM" becomes "03/12 4:05
                        // pm".
                        val dateFormat = AppHelpers.formatDateWithPattern(it.createdAt, DateSettings.getLocaleFormat().dateTimePattern)
                        // Lowercase the last two characters of the formatted date
                        val createDate = dateFormat.replaceRange(
                            dateFormat.length - 2,
                            dateFormat.length,
                            dateFormat.substring(dateFormat.length - 2, dateFormat.length).lowercase()
                        )
                        PbisNoteUI(
                            id = it.id,
                            teacherId = it.author.userId,
                            body = it.note,
                            date = createDate,
                            isExpanded = response.notes.indexOf(it) == 0
                        )
                    }.sortedWith(NoteDateComparator())
                    viewState.copy(viewStatus = ViewState.ViewStatus.Ready, notes = notes)
                }
            }
        }
    }

    /**
     * A single snapshot of the screen. Every change goes through copy, so fields that are not
     * named keep their values.
     */
    data class ViewState(
        val viewStatus: ViewStatus = ViewStatus.Initial,
        val rewardsList: List<RedeemableRewardUI> = listOf(),
        val student: PbisStudentUI? = null,
        val notes: List<PbisNoteUI> = listOf(),
        val incentiveList: List<PbisIncentiveUI> = listOf(),
    ) {

        /**
         * Content carries the tab setup, Ready is set only by the notes load, Loaded only by the
         * rewards load, and Initial serves only as the default.
         */
        sealed interface ViewStatus {
            object Initial : ViewStatus
            object Loading : ViewStatus
            class Content(val rewards: BehaviorTabsSetup) : ViewStatus
            object Ready : ViewStatus
            object Loaded : ViewStatus
        }
    }

    /**
     * Has no subtypes in this file, so no effect can be built from it here.
     */
    sealed interface ViewEffect

}
