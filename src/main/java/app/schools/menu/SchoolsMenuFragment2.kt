/*
 * Shows the user's schools in a dialog-themed list and, until it is acknowledged, an instructions
 * dialog. The view model is shared with the activity. The adapter created in onCreate is attached
 * in onCreateView, and onViewCreated starts feeding it the schools.
 */
package app.schools.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import app.helpers.InstructionsDialog
import app.helpers.InstructionsDialogHost
import com.branelor.agwsria.R
import com.branelor.agwsria.databinding.SchoolsMenuSubscribeBinding

/* Fragment displaying all user schools */
class SchoolsMenuFragment2 : DialogFragment(), InstructionsDialogHost {

    /**
     * Must be set before onCreate, because creating the adapter there reads viewModel, which is
     * built through this factory.
     */
    lateinit var factory: ViewModelProvider.Factory
    val viewModel: SchoolsMenuViewModel by activityViewModels { factory }
    private lateinit var binding: SchoolsMenuSubscribeBinding
    lateinit var adapter: SchoolsAdapter

    override fun getTheme(): Int {
        return R.style.DialogTheme
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = SchoolsAdapter(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
            binding = SchoolsMenuSubscribeBinding.inflate(inflater)
            binding.schoolsRecycler.adapter = adapter
            return binding.root
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.continueButton.setOnClickListener { dismiss() }
        // Observing with the view's lifecycle stops updates once the view is destroyed.
        viewModel.schools.observe(viewLifecycleOwner) {
                this.adapter.submitList(it)
        }
        // MarkSchoolsSeenAction writes this same key as true when the dialog's action is pressed.
        // Until then, the instructions appear each time the view is created.
        if(!viewModel.sharedPreferencesManager.prefs.getBoolean("select_your_schools_seen", false) ) {
            InstructionsDialog.show(
                title = viewModel.thirdSubtitle.value,
                message = viewModel.fourthSubtitle.value,
                onActionPressed = MarkSchoolsSeenAction(this),
                fragmentManager = parentFragmentManager
            )
        }
    }
}
