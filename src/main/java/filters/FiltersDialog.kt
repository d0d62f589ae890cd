/*
 * Shows a bottom sheet of filter chips built from an IdName array passed in the arguments. It
 * marks the preselected id and reports the user's choice through callbacks set by newInstance. A
 * checked chip writes its filter's id into the view model's filterId. The view model's result is
 * forwarded to onFilterSelected, and its event is handed to a UiObserver. Because the callbacks
 * live only on the instance, a sheet recreated from saved state dismisses itself.
 */
package filters

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.branelor.agwsria.databinding.FiltersDialogBinding
import com.branelor.agwsria.databinding.FiltersDialogItemBinding
import app.core.DateParser
import com.branelor.core_ui.models.IdName
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.chip.Chip

class FiltersDialog : BottomSheetDialogFragment() {

    /**
     * Scoped to this dialog, so the view model lasts as long as the sheet.
     */
    private val viewModel: FiltersViewModel by viewModels()

    lateinit var binding: FiltersDialogBinding

    /**
     * Receives the chosen filter id. It is also reached through the view model's result observer.
     */
    var onFilterSelected: ((Long) -> Unit)? = null

    var onFilterReset: (() -> Unit)? = null

    /** Hands a chosen filter id to [onFilterSelected], when one is set. */
    fun onFilterSelected(id: Long) {
        onFilterSelected?.invoke(id)
    }

    /** Tells [onFilterReset], when one is set, that the choice was cleared. */
    fun onNoFilterSelected() {
        onFilterReset?.invoke()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A sheet recreated by the system has lost its callbacks, so it closes itself.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The view lifecycle owner lets the layout's data bindings follow the view model's
        // LiveData.
        binding = FiltersDialogBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@FiltersDialog.viewModel
        }
        return binding.root
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The filters array must be in the arguments, as newInstance puts it there. Without it,
        // requireArguments or the cast fails.
        val filters = requireArguments().getSerializable("filters") as Array<IdName>
        LayoutInflater.from(requireContext()).let { inflater ->
            filters.forEach {
                binding.chipGroup.addView(
                    FiltersDialogItemBinding.inflate(inflater, binding.chipGroup, false).apply {
                        filter = it.name
                        // The chip's id is its 1-based place, as the checked-state listener reads it.
                        root.id = binding.chipGroup.childCount + 1
                    }.root
                )
            }
        }
        binding.chipGroup.setOnCheckedStateChangeListener { chipGroup, ids ->
            if (ids.isNotEmpty() && chipGroup.findViewById<Chip>(ids[0]) != null) {
                viewModel.filterId.value = filters[ids[0] - 1].id
            }
        }
        requireArguments().apply {
            // The stored id is used only when DateParser accepts it as valid.
            getLong("selected_filter_id")
                .takeIf { DateParser.isValidId(it) }
                ?.let { filterId ->
                    binding.chipGroup.let {
                        // A filter id not found in the array gives index -1. getChildAt then
                        // returns null, and no chip is checked.
                        val id = it.getChildAt(filters.indexOfFirst { it.id == filterId })
                        if (id != null) it.check(id.id)
                    }
                }
        }
        // Results are forwarded to onFilterSelected for as long as the view exists.
        viewModel.result.observe(viewLifecycleOwner) {
            onFilterSelected?.invoke(it)
        }
        viewModel.event.observe(viewLifecycleOwner, UiObserver(0, this))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            val bottomSheetDialog = this as BottomSheetDialog
            // The sheet's container can only be found once the dialog is shown. So its behavior is
            // set here: it opens fully expanded, and skipCollapsed makes hiding go straight past
            // the collapsed state.
            setOnShowListener {
                val bottomSheet =
                    bottomSheetDialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                if (bottomSheet != null) {
                    BottomSheetBehavior.from(bottomSheet).apply {
                        state = BottomSheetBehavior.STATE_EXPANDED
                        skipCollapsed = true
                        expandedOffset = bottomSheet.measuredHeight
                    }
                }
            }
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0

        /**
         * Shows the dialog with [filters] as chips, [selectedFilterId] preselected; a chosen filter's
         * id goes to [onFilterSelected], clearing the choice to [onFilterReset].
         */
        fun newInstance(
            fragmentManager: FragmentManager,
            filters: Array<IdName>,
            selectedFilterId: Long,
            onFilterSelected: (Long) -> Unit,
            onFilterReset: () -> Unit
        ): FiltersDialog = FiltersDialog().apply {
            this.onFilterSelected = onFilterSelected
            this.onFilterReset = onFilterReset
            // Filters and the preselected id go into the arguments, so onViewCreated can read them
            // back.
            arguments = Bundle().apply {
                putSerializable("filters", filters)
                putLong("selected_filter_id", selectedFilterId)
            }
            // Builds the dialog and shows it at once, tagged with the class's simple name.
            show(fragmentManager, FiltersDialog::class.java.simpleName)
        }
    }

}
