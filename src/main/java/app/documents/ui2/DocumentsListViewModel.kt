package app.documents.ui2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import retrofit2.Response
import app.classes.model.ClassInfo
import app.core.OneShotEvent
import app.classes.remote.ClassesRepository
import app.core.State
import app.documents.ui.DocumentsMapper
import app.helpers.NavigationViewModel
import com.branelor.materials.documents.ui.models.DocumentUI
import com.branelor.materials.documents.ui.models.DocumentsFolderUI
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import app.model.ClassItem
import app.organization.OrganizationRepository
import v8.AllDocumentsFlow
import v8.DocumentsForClassFlow
import app.documents.data.DocumentsRepository

class DocumentsListViewModel(
    val documentsRepository: DocumentsRepository,
    classesRepository: ClassesRepository,
    organizationRepository: OrganizationRepository,
    val documentsMapper: DocumentsMapper
) : NavigationViewModel() {
    /**
     * The school whose documents are shown; only a chosen school (id above 0) is emitted.
     */
    val organizationFlow: LiveData<ClassItem> = organizationRepository.selectedSchool.filterNotNull().filter { it.id > 0L }.asLiveData()
    val classesFlow = MutableLiveData<ClassInfo>()
    val folders = MediatorLiveData<MutableList<DocumentsFolderUI>>()
    val parentFolderId = MutableLiveData<Long>()
    val isLoaded = MutableLiveData<Boolean>()
    val currentFolderId = MutableLiveData<Long>()
    /**
     * A folder id above zero counts as having a parent; the initial -1 reads as the top level.
     */
    val hasParentFolder = currentFolderId.map { it > 0L }
    val currentSection = MutableLiveData<String>()
    val tabPosition = MutableLiveData<Int>()
    val selectedFolder = MediatorLiveData<State<DocumentsFolderUI>>()
    val selectedClassState = classesRepository.selectedClassFlow
    val mutableSearchQuery = MutableLiveData<String?>("")
    val searchQuery = mutableSearchQuery
    val mutableSearchText = MutableLiveData<String?>("")
    val searchText = mutableSearchText

    init {
        // Starts at -1 so hasParentFolder is false until a folder is opened.
        currentFolderId.value = -1L
        // Each new parent folder id switches to that folder's list, dropping the previous query.
        // A loaded folder is appended to the path (in place of a search result) and selected.
        folders.addSource(parentFolderId.switchMap { parentFolderId ->
            documentsRepository.getFolders(parentFolderId).asLiveData()
        }, { fetched ->
            if (fetched !is State.StateLoading) {
                val path = currentFolders()
                path.removeAll { it.id == DocumentsFolderUI.SEARCH_TEMP_FOLDER_ID }
                path.add(documentsMapper.toFolderUI(fetched.data))
                folders.value = path
                isLoaded.value = true
            }
        })

        // The selected folder follows the first folder marked selected, or an empty folder when
        // none is.
        selectedFolder.addSource(folders, { documentsFolder ->
            val current = documentsFolder.lastOrNull() ?: DocumentsFolderUI()
            currentFolderId.value = current.id
            selectedFolder.value = State.StateSuccess(current)
        })
    }

    fun currentFolders() = folders.value ?: arrayListOf()

    /**
     * Drops the last folder and reopens the one before it; returns false when one or no folder
     * remains, leaving nothing to pop.
     */
    fun popFolder(): Boolean {
        if (currentFolders().size > 1) {
            folders.value = (currentFolders().let {
                val result = it
                result.removeAt(currentFolders().lastIndex)
                result
            })

            // The list was just shortened, so its last index now points to the parent of the
            // dropped folder.
            openFolder(currentFolders()[currentFolders().lastIndex])
            return true
        }

        return false
    }

    fun shareFile(file: DocumentUI) {
        // The share target counts as rooms only when the selected class has a non-empty teacher
        // name.
        val isRooms = currentClassroom.value?.value?.teachers?.isNotEmpty() ?: false
        navigateTo(DocumentsShareAction(file, isRooms))
    }

    private var sectionSource: LiveData<*>? = null

    fun selectSection(currentSection: String) {
        // Selecting the section already shown does nothing, so no duplicate source is added.
        if (currentSection != this.currentSection.value) {
            this.currentSection.value = currentSection
            isLoaded.value = false
            val forClass = currentSection == selectedClassState.value.value.classRoomId &&
                selectedClassState.value.value.teachers.isNotEmpty()
            // Only the class whose materials are shown names the list and its first tab.
            currentClassroom.value = if (forClass) selectedClassState.value else ClassesRepository.EMPTY_CLASS_STATE
            classesFlow.value = currentClassroom.value?.value
            // With a teacher name the class's documents are loaded by class id, otherwise all
            // documents are loaded.
            // The school side passes the school's id, so its documents load while a class stays
            // selected.
            sectionSource?.let { folders.removeSource(it) }
            val source =
                if (forClass)
                    DocumentsForClassFlow(
                        documentsRepository,
                        selectedClassState.value?.value?.classId!!.toString()
                    ).flow.asLiveData()
                else
                    AllDocumentsFlow(documentsRepository).flow.asLiveData()
            sectionSource = source
            folders.addSource(
                source,
                { newFolders ->
                    isLoaded.value = true
                    folders.value = newFolders
                }
            )
        }
    }

    fun openFolder(selectedDocumentsFolderUI: DocumentsFolderUI) {
        // Reopening the folder already selected is ignored.
        if (selectedDocumentsFolderUI.id != selectedFolder.value?.data?.id) {
            currentFolderId.value = selectedDocumentsFolderUI.id
            if (currentFolders().any { it.id == selectedDocumentsFolderUI.id }) {
                // A folder of the path (breadcrumb or back) is already loaded.
                selectedFolder.value = State.StateSuccess(selectedDocumentsFolderUI)
            } else {
                // A subfolder is loaded, then appended to the path.
                isLoaded.value = false
                parentFolderId.value = selectedDocumentsFolderUI.id
            }
        }
    }


    /**
     * Applies a change made from the actions sheet (rename, move, delete), then loads the folder
     * shown again so the list shows it; a refusal shows as the folder's error.
     */
    fun changeDocument(change: suspend DocumentsRepository.() -> Response<*>) {
        viewModelScope.launch {
            val error = try {
                val response = documentsRepository.change()
                if (response.isSuccessful) null else "HTTP ${response.code()}"
            } catch (e: Exception) {
                e.message ?: e.javaClass.simpleName
            }
            if (error == null) {
                reloadFolder()
            } else {
                currentFolders().lastOrNull()?.let { selectedFolder.value = State.StateError(it, error) }
            }
        }
    }

    /** Loads the folder shown again, keeping the path above it. */
    fun reloadFolder() {
        val current = currentFolders().lastOrNull() ?: return
        val source = (if (current.id > 0L) documentsRepository.getFolders(current.id) else documentsRepository.getDocuments())
            .filter { it !is State.StateLoading }.asLiveData()
        folders.addSource(source) { state ->
            folders.removeSource(source)
            val path = currentFolders()
            if (path.lastOrNull()?.id == current.id) {
                path[path.lastIndex] = documentsMapper.toFolderUI(state.data)
                folders.value = path
            }
        }
    }

    /** The open folders from the top level down: the breadcrumb tabs. */
    val folderPath: List<DocumentsFolderUI>
        get() = currentFolders()

    /** The breadcrumb tab last chosen. */
    val selectedTab = MutableLiveData<Int>()

    fun getCurrentNodes(): List<DocumentsFolderUI> = currentFolders()

    /** The class whose materials are shown (an empty class while the school's documents are). */
    val currentClassroom = MutableLiveData<OneShotEvent<ClassInfo>>()

    /** The school whose documents are shown; names the first breadcrumb tab. */
    val currentClass: LiveData<ClassItem> = organizationFlow
}
