/*
 * Hosts the list of a student's notes and switches between the loading, list and empty views based
 * on the view model's state. initViews starts a coroutine tied to the view lifecycle. That
 * coroutine marks the view as loading, asks for the notes and then collects the state flow into
 * StudentNotesStateObserver. onBindingReady attaches the lazily built adapter, and the observer
 * later submits notes to that same adapter through the fragment reference.
 */
package behavior

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import app.helpers.BaseViewModelFragment
import app.helpers.NavigationViewModel
import com.branelor.agwsria.R
import databinding.StudentNotesFragmentBinding
import kotlinx.coroutines.flow.FlowCollector

class StudentNotesFragment : BaseViewModelFragment<StudentNotesFragmentBinding>() {

    private val studentNotesViewModel by viewModels<BehaviorViewModel> { viewModelFactory }

    /**
     * Lazy so that one adapter instance is built on first use and shared by onBindingReady and the
     * state observer.
     */
    private val adapterDelegate by lazy { StudentNotesAdapter(studentNotesViewModel) }

    override fun getLayoutId() = R.layout.student_notes_fragment

    override val viewModel: NavigationViewModel get() = studentNotesViewModel

    override fun initViews() {
        // Scoped to viewLifecycleOwner, so the block runs only once the view is started and is
        // cancelled along with the view it writes to.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            studentNotesViewModel.updateViewLoading()

            studentNotesViewModel.loadStudentNotes()

            // collect suspends this coroutine for as long as the flow keeps emitting, so it has to
            // come after the two calls above.
            studentNotesViewModel.state
                .collect(StudentNotesStateObserver(this@StudentNotesFragment))
        }
    }

    override fun onBindingReady() {
        binding.notesList.adapter = adapterDelegate
        binding.notesList.itemAnimator = DefaultItemAnimator()
    }

    class StudentNotesStateObserver(private val fragment: StudentNotesFragment) : FlowCollector<BehaviorViewModel.ViewState> {
        override suspend fun emit(value: BehaviorViewModel.ViewState) {
            value.apply {
                when (viewStatus) {
                    BehaviorViewModel.ViewState.ViewStatus.Loading -> {
                        fragment.binding.notesList.visibility = View.GONE
                        fragment.binding.loadingView.visibility = View.VISIBLE
                    }
                    BehaviorViewModel.ViewState.ViewStatus.Ready -> {
                        fragment.binding.notesList.visibility = View.VISIBLE
                        fragment.binding.loadingView.visibility = View.GONE

                        // An empty Ready state overrides the list visibility set just above and
                        // shows the empty view instead. The adapter is not given the empty list,
                        // so it keeps its previous rows, which stay hidden.
                        if (notes.isEmpty()) {
                            fragment.binding.notesList.visibility = View.GONE
                            fragment.binding.emptyState.visibility = View.VISIBLE
                        } else {
                            fragment.binding.notesList.visibility = View.VISIBLE
                            fragment.binding.emptyState.visibility = View.GONE
                            fragment.adapterDelegate.submitList(notes)
                        }
                    }
                    else -> {}
                }
            }
        }

    }
}
