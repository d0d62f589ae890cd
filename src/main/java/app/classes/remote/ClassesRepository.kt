/*
 * Holds the in-memory class state: the loaded class list, the selected class, the selected
 * post-type tab and a per-id cache of class lists. setClasses replaces the list and selects its
 * first class. selectClass then points the interceptor at that class's room, resets the tab to
 * stream and publishes the list's matching entry as a one-shot event. Tabs are rebuilt on demand
 * when a requested type is missing. The list must be set before a class is selected, because
 * selectClass looks the class up in it.
 */
package app.classes.remote

import app.auth.network.AuthRepository
import app.classes.model.ClassInfo
import app.classes.model.ClassPost
import app.classmenu.ClassSectionMenuUI
import app.core.FeatureFlagClient
import app.core.OneShotEvent
import app.network.interceptors.ClassPathInterceptor
import app.provider.sections.ClassesMapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ClassesRepository(
    authRepository: AuthRepository,
    @JvmField val roomsRequestInterceptor: ClassPathInterceptor,
    internal val classesApi: ClassesApi,
    internal val classesMapper: ClassesMapper,
    private val flagManager: FeatureFlagClient
) {


    /**
     * Starts at EMPTY_CLASS_STATE, so the first selectClass compares against a default ClassInfo.
     */
    @JvmField
    val selectedClassState =
        MutableStateFlow(EMPTY_CLASS_STATE)

    val selectedClassFlow: StateFlow<OneShotEvent<ClassInfo>> = selectedClassState


    @JvmField
    val classesState = MutableStateFlow<List<ClassInfo>>(listOf())
    val classesFlow: StateFlow<List<ClassInfo>> = classesState

    private var typeTabs: ArrayList<ClassPost> = buildTypeTabs()


    /**
     * Keyed by the classId given to ClassesResource, which writes it in saveCallResult and reads
     * it in loadLocal.
     */
    @JvmField
    internal val classesByTeacherCache = mutableMapOf<String, List<ClassInfo>>()

    /** The class section last chosen in the class section menu, for the main screen to open. */
    val selectedClassMenu = MutableStateFlow<OneShotEvent<ClassSectionMenuUI>?>(null)

    /** A class picked in the classes menu: the main screen then shows that class's section menu. */
    val classSectionMenuRequest = MutableStateFlow<OneShotEvent<String>?>(null)
    /**
     * Must stay below typeTabs. Kotlin runs property initializers in declaration order, and this
     * one reads typeTabs.first(), which is always the stream tab.
     */
    private val selectedTypeState =
        MutableStateFlow(typeTabs.first())

    val selectedTypeFlow:StateFlow<ClassPost> = selectedTypeState

    /**
     * Tab order is stream, optional blog, assignments, calendar, reports, and every tab uses the
     * photo creation method.
     */
    private fun buildTypeTabs(): ArrayList<ClassPost> {
        val tabs = arrayListOf(
            ClassPost(
                type = CLASS_TYPE_STREAM,
                creationMethod = UPLOAD_METHOD_PHOTO
            )
        )
        // The blog tab is only offered when the feature flag client allows it
        if (flagManager.client?.isInitialized() == true) {
            tabs.add(
                ClassPost(
                    type = CLASS_TYPE_BLOG,
                    creationMethod = UPLOAD_METHOD_PHOTO
                )
            )
        }
        tabs.add(
            ClassPost(
                type = CLASS_TYPE_ASSIGNMENTS,
                creationMethod = UPLOAD_METHOD_PHOTO
            )
        )
        tabs.add(
            ClassPost(
                type = CLASS_TYPE_CALENDAR,
                creationMethod = UPLOAD_METHOD_PHOTO
            )
        )
        tabs.add(ClassPost(type = CLASS_TYPE_REPORTS, creationMethod = UPLOAD_METHOD_PHOTO))
        return tabs
    }


    fun setClasses(classes: List<ClassInfo>) {
        classesState.value = classes
        // An empty list clears the classes but leaves the previous selection published.
        if (classes.isNotEmpty()) {
            selectClass(classes.first())
        }
    }

    fun selectClass(newClass: ClassInfo) {
        // Reselecting an equal class does nothing, so the current tab is kept.
        if (selectedClassState.value.value != newClass) {

            roomsRequestInterceptor.classId = newClass.classRoomId

            selectType(CLASS_TYPE_STREAM)
            // Throws NoSuchElementException if no class in the current list has this room id. The
            // list's own instance is published, not newClass.
            val selected = classesFlow.value.first {
                it.classRoomId == newClass.classRoomId
            }
            selectedClassState.value = OneShotEvent(selected)
        }
    }

    fun selectType(type: Int) {
        if (type != selectedTypeState.value.type) {
            // A missing type, such as blog when the flag client initialized after construction,
            // triggers a rebuild. If the type is still absent, first() below throws.
            if (typeTabs.firstOrNull { type == it.type } == null) {
                typeTabs = buildTypeTabs()
            }
            selectedTypeState.value = typeTabs.first { type == it.type }
        }
    }

    companion object {
        @JvmField
        val EMPTY_CLASS_STATE =
            OneShotEvent(ClassInfo())
    }

}
