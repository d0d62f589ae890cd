/*
 * Loads one submission's history from the repository and exposes it as LiveData. fetchHistory asks
 * for the histories of submissionId, maps them, sorts them and posts the list, or it posts the
 * error text instead.
 */
package submitassignment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.State
import app.helpers.NavigationViewModel
import app.submission.model.SubmissionHistoryUI
import app.submission.remote.SubmitAssignmentRepository
import app.submitassignment.SubmitAssignmentMapper

/**
 * The history of one submission ([submissionId]): what was saved and turned in, and when. Values
 * are posted, so [fetchHistory] may run off the main thread.
 */
class SubmissionHistoryViewModel(
    private val repository: SubmitAssignmentRepository,
    private val mapper: SubmitAssignmentMapper
) : NavigationViewModel() {

    /**
     * Must be set before fetchHistory runs; it is empty until then and is passed to the repository
     * unchanged.
     */
    var submissionId: String = ""

    /** The assignment's due date, shown above the history. */
    val dueDate = MutableLiveData<String>()

    private val _events = MutableLiveData<List<SubmissionHistoryUI>>()
    /** The history entries, newest first (ISO times compare as text). */
    val events: LiveData<List<SubmissionHistoryUI>>
        get() = _events

    private val _errorMessage = MutableLiveData<String>()
    val errorMessage: LiveData<String>
        get() = _errorMessage

    /**
     * A loading state posts nothing, so both events and errorMessage keep their last values.
     */
    suspend fun fetchHistory() {
        when (val state = repository.getHistories(submissionId)) {
            is State.StateSuccess -> _events.postValue(mapper.toHistories(state.data).sortedByDescending { it.createdAt })
            is State.StateError -> _errorMessage.postValue(state.message)
            is State.StateLoading -> Unit
        }
    }
}
