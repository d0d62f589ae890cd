package classinfo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.flow.FlowProvider
import app.helpers.NavigationViewModel
import app.logging.ErrorLogger
import classinfo.domain.ClassInfoUseCase
import classinfo.ui.ClassInfoMapper
import classinfo.ui.TeacherUI as TeacherUI2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ClassInfoViewModel(
    currentClassUseCase: FlowProvider,
    private val classInfoUseCase: ClassInfoUseCase,
    private val mapper: ClassInfoMapper,
    dispatcher : CoroutineDispatcher
) : NavigationViewModel() {

    /**
     * Emits only while observed, since asLiveData ties collection to observers.
     */
    val currentClass = currentClassUseCase.flow().asLiveData()

    private val mutableTitle = MutableLiveData("")
    val title = mutableTitle
    private val mutableError = MutableLiveData(false)
    val error = mutableError
    private val mutableLoading = MutableLiveData<Boolean>()
    val loading = mutableLoading
    private val mutableTeachers = MutableLiveData<List<TeacherUI2>>(emptyList())
    val teachers = mutableTeachers

    /**
     * Loading starts true and error false before any result arrives.
     */
    init {
        error.value = false
        loading.value = true
    // Assigning value from this coroutine requires dispatcher to be the main thread.
    viewModelScope.launch(dispatcher) {
        // collectLatest drops handling of a result when a newer one arrives.
        classInfoUseCase.load().collectLatest { result ->
            when (result) {
                is ClassInfoUseCase.Result.Success -> {
                    val classInfoUI = mapper.toUi(result.model)
                    mutableTitle.value = classInfoUI.content
                    mutableTeachers.value = classInfoUI.teacherList
                    loading.value = false
                    error.value = false
                }
                is ClassInfoUseCase.Result.TeachersError -> {
                    // Partial failure: class data still shows, and error stays false.
                    val classInfoUI = mapper.toUi(result.model)
                    mutableTitle.value = classInfoUI.content
                    mutableTeachers.value = classInfoUI.teacherList


                    ErrorLogger.log("Teachers endpoint error with code ${result.code}")
                    loading.value = false
                    error.value = false

                }
                 is ClassInfoUseCase.Result.ClassInfoError -> {
                    // Same partial path as teachers: content is shown, only logged.
                    val classInfoUI = mapper.toUi(result.model)
                    mutableTitle.value = classInfoUI.content
                    mutableTeachers.value = classInfoUI.teacherList
                    ErrorLogger.log("Class Info endpoint error with code ${result.code})")
                    loading.value = false
                     error.value = false
                }
                is ClassInfoUseCase.Result.GenericError -> {
                    ErrorLogger.log("Something went wrong with code ${result.code}")
                    loading.value = false
                    // The only branch that sets error true.
                    error.value = true
                }
            }
        }
    }
    }
}
