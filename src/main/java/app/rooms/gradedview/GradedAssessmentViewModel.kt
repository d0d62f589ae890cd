/*
 * Holds the state of the graded assessment screen: navigation, dialog and error events, a loading
 * flag and the list of question results. InitWithAssessmentIdLambda writes the public mutable
 * holders, and the view observes their read-only LiveData views.
 */
package app.rooms.gradedview

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import app.core.OneShotEvent
import app.helpers.NavigationViewModel
import assessment.ui.QuestionResultUi
import kotlinx.coroutines.flow.MutableStateFlow
import repository.AssessmentRepository

class GradedAssessmentViewModel(
    val application: Application,
    val repository: AssessmentRepository,
    val uiMapper: PersonMapper
) : NavigationViewModel() {

    private val mutableNavigation = MutableLiveData<OneShotEvent<Any>>()
    val navigation2: LiveData<OneShotEvent<Any>> = mutableNavigation

    val mutableDialog = MutableLiveData<OneShotEvent<Any>>()

    val mutableErrorMessage = MutableLiveData<OneShotEvent<String>>()
    val errorMessage: LiveData<OneShotEvent<String>> = mutableErrorMessage

    val mutableIsLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = mutableIsLoading

    /**
     * Starts as an empty list; asLiveData hands active observers the latest list.
     */
    val mutableResults = MutableStateFlow<List<QuestionResultUi>>(listOf())
    val results: LiveData<List<QuestionResultUi>> = mutableResults.asLiveData()
}
