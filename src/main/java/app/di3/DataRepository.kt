/*
 * A view model that exposes as LiveData the classes, the selected ward and the wards, built from
 * ClassesRepository and WardViewModel, plus a one-shot close event. classes and selectedWard
 * follow their flows, while wards is rebuilt as a fresh snapshot on each read. Choosing a class
 * fires close first, then selects the matching class in ClassesRepository and posts its classroom
 * id as a section-menu request.
 */
package app.di3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import app.auth.network.AuthRepository
import app.badges.BadgesNotifier
import app.classes.remote.ClassesRepository
import app.core.OneShotEvent
import app.helpers.NavigationViewModel
import app.model.ClassItem
import app.user.model.Ward
import app.wards.WardViewModel
import items.WardItem
import kotlinx.coroutines.flow.map

/**
 * The classes menu's view model: the classes of the signed-in user (or of the guardian's chosen
 * ward), the wards to pick from, and the close event sent once a class is chosen.
 */
class DataRepository(
    val wardViewModel: WardViewModel,
    val classesRepository: ClassesRepository
) : NavigationViewModel() {

    /** The form the graph builds it in; the account, cache and badges are not read by the menu. */
    constructor(
        authRepository: AuthRepository,
        wardViewModel: WardViewModel,
        classesRepository: ClassesRepository,
        cacheStore: Any?,
        badgesNotifier: BadgesNotifier
    ) : this(wardViewModel, classesRepository)

    /** The classes as the menu rows show them (id and name). */
    val classes: LiveData<List<ClassItem>> = classesRepository.classesFlow.map { list ->
        list.map { ClassItem(id = it.classId, name = it.className, description = it.teacherCount) }
    }.asLiveData()

    /** The ward chosen, or null when there is none (a student's own account); follows each new choice. */
    val selectedWard: LiveData<WardItem?> =
        wardViewModel.selectedWard.map { ward -> ward.takeIf { it.userId.isNotEmpty() }?.toWardItem() }.asLiveData()

    /** The guardian's wards as they are now. */
    val wards: LiveData<List<WardItem>>
        get() = MutableLiveData(wardViewModel.wards.value.map { it.toWardItem() })

    /**
     * Kept private so only selectClass can fire it; observers see it read-only through closeEvent.
     */
    private val close = MutableLiveData<OneShotEvent<Unit>>()
    val closeEvent: LiveData<OneShotEvent<Unit>> = close

    /** Closes the menu, then opens [item]'s class on the class side (closed first, so back removes this menu). */
    fun selectClass(item: ClassItem) {
        close.value = OneShotEvent(Unit)
        // The item is matched back to the repository's class by id; with no match the menu still
        // closes but nothing is selected.
        classesRepository.classesFlow.value.firstOrNull { it.classId == item.id }?.let {
            classesRepository.selectClass(it)
            classesRepository.classSectionMenuRequest.value = OneShotEvent(it.classRoomId)
        }
    }

    /**
     * trim drops the space left by an empty name part, so first "Ana" and last "" give "Ana".
     */
    private fun Ward.toWardItem() = WardItem(userId, "$firstName $lastName".trim())
}
