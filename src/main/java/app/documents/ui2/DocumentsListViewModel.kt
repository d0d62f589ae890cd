package app.documents.ui2

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.asLiveData
import app.classes.remote.ClassesRepository
import app.core.State
import app.documents.ui.DocumentsMapper
import app.helpers.NavigationViewModel
import com.branelor.materials.documents.ui.models.DocumentUI
import com.branelor.materials.documents.ui.models.DocumentsFolderUI
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import app.organization.OrganizationRepository
import v8.AllDocumentsFlow
import v8.DocumentsForClassFlow
import v8.DocumentsRepository

class DocumentsListViewModel(
    val documentsRepository: DocumentsRepository,
    classesRepository: ClassesRepository,
    organizationRepository: OrganizationRepository,
    val documentsMapper: DocumentsMapper
) : NavigationViewModel() {
    /**
     * Only emits organization data that reports at least one document.
     */
    val organizationFlow = organizationRepository.classes.filterNotNull().filter { it.documentCount > 0L }.asLiveData()
    val classesFlow = organizationRepository.events.filterNotNull().filter { it.count > 0L }.asLiveData()
    val folders = MediatorLiveData<MutableList<DocumentsFolderUI>>()
    val parentFolderId = MutableLiveData<Long>()
    val isLoading = MutableLiveData<Boolean>()
    val currentFolderId = MutableLiveData<Long>()
    /**
     * A folder id above zero counts as having a parent; the initial -1 reads as the top level.
     */
    val hasParentFolder = Transformations.A(currentFolderId) { it > 0L }
    val currentSection = MutableLiveData<String>()
    val tabPosition = MutableLiveData<Int>()
    val selectedFolder = MediatorLiveData<State<DocumentsFolderUI>>()
    val selectedClassState = classesRepository.selectedClassFlow
    private val mutableSearchQuery = MutableLiveData<String?>("")
    val searchQuery = mutableSearchQuery
    private val mutableSearchText = MutableLiveData<String?>("")
    val searchText = mutableSearchText

    init {
        // Starts at -1 so hasParentFolder is false until a folder is opened.
        currentFolderId.k(-1L)
        // Each new parent folder id switches to that folder's list, dropping the previous query.
        folders.addSource(Transformations.J(parentFolderId) { parentFolderId ->
            documentsRepository.getFolders(parentFolderId).map {
                documentsMapper.map(it)
            }.asLiveData()
        }, { fetchedFolders ->
            folders.k(fetchedFolders)
        })

        // The selected folder follows the first folder marked selected, or an empty folder when
        // none is.
        selectedFolder.addSource(Transformations.A(folders) { it }, { documentsFolder ->
            selectedFolder.k(
                State.Success(
                    documentsFolder.find {
                        it.isSelected
                    } ?: DocumentsFolderUI()
                )
            )
        })
    }

    fun currentFolders() = folders.value ?: arrayListOf()

    /**
     * Drops the last folder and reopens the one before it; returns false when one or no folder
     * remains, leaving nothing to pop.
     */
    fun popFolder(): Boolean {
        if (currentFolders().size > 1) {
            folders.k(currentFolders().let {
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
        val isRooms = selectedClassState.value?.value?.teacherName?.isNotEmpty() ?: false
        navigateTo(DocumentsShareAction(file, isRooms))
    }

    fun selectSection(currentSection: String) {
        // Selecting the section already shown does nothing, so no duplicate source is added.
        if (currentSection != this.currentSection.value) {
            this.currentSection.i(currentSection)
            isLoading.i(false)
            // With a teacher name the class's documents are loaded by class id, otherwise all
            // documents are loaded.
            folders.addSource(
                if (!selectedClassState.value?.value?.teacherName.isNullOrEmpty()) Transformations.A(
                    DocumentsForClassFlow(
                        documentsRepository,
                        selectedClassState.value?.value?.id!!
                    ).flow.asLiveData()
                ) { it } else
                    Transformations.A(
                        AllDocumentsFlow(documentsRepository).flow.asLiveData()
                    ) { it },
                { newFolders ->
                    folders.k(newFolders)
                }
            )
        }
    }

    fun openFolder(selectedDocumentsFolderUI: DocumentsFolderUI) {
        // Reopening the folder already selected is ignored.
        if (selectedDocumentsFolderUI.id != selectedFolder.value?.data?.id) {
            currentFolderId.i(selectedDocumentsFolderUI.id)
            selectedFolder.i(State.Success(selectedDocumentsFolderUI))
        }
    }

}
