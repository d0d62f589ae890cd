/*
 * Shows a bottom sheet in which the user picks one or more NamedId items, and reports the pick
 * through callbacks. show packs the title, items, preselected items and flags into the arguments
 * and sets the callbacks as plain fields. onCreate copies the arguments into a SelectionViewModel
 * scoped to this fragment and fills the adapter. onCreateView binds the title and view model, and
 * onViewCreated attaches the adapter and waits for the view model's result. Because the callbacks
 * live only in fields, a fragment the system recreates starts with the no-op defaults.
 */
package selection

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.createViewModelLazy
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.model.NamedId
import selectionbinding.SelectionDialogBinding

class SelectionDialogFragment<T : NamedId> : BottomSheetDialogFragment() {

    private val fragmentOwner = FragmentOwnerLambda(this)
    /**
     * The fragment itself is the ViewModelStoreOwner, resolved on first use by any of the three
     * producers below. The view model therefore lives in this fragment's store and survives
     * configuration changes with it.
     */
    private val storeOwner = lazy(LazyThreadSafetyMode.NONE, StoreOwnerLambda(fragmentOwner))

    /**
     * createViewModelLazy creates or fetches the view model on first access, using the store,
     * extras and factory producers given here.
     */
    internal val viewModel: SelectionViewModel by createViewModelLazy(
        SelectionViewModel::class,
        ViewModelStoreLambda(storeOwner),
        CreationExtrasLambda(storeOwner),
        ViewModelFactoryLambda(this, storeOwner)
    )

    internal lateinit var binding: SelectionDialogBinding
    internal lateinit var adapter: SelectionAdapter
    internal lateinit var list: List<T>

    var onItemSelected: (T) -> Unit = IgnoreItemLambda
    var onSelectionChanged: (List<T>) -> Unit = IgnoreListLambda
    var onDismiss: () -> Unit = NoopAction

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val singleSelection = requireArguments().getBoolean(SINGLE_SELECTION)
        viewModel.singleSelectionLive.value = singleSelection

        val selectedItems = requireArguments().getSerializable(SELECTED_ITEMS) as Array<NamedId>
        // The selection is loaded from the arguments on a fresh start, or when the view model is
        // new and minOneSelectedLive is still null, as after process death. A retained view model
        // keeps the user's selection in progress. This check must run before minOneSelectedLive is
        // set below, or it would always see a value.
        if (savedInstanceState == null || viewModel.minOneSelectedLive.value == null) {
            viewModel.selectedItemsLive.value = selectedItems.toMutableList()
        }

        val minOneSelected = requireArguments().getBoolean(MIN_ONE_SELECTED)
        viewModel.minOneSelectedLive.value = minOneSelected

        // The adapter and its list are built once per fragment instance, before any view exists,
        // so a recreated view reuses them.
        adapter = SelectionAdapter(viewModel)
        val items = requireArguments().getSerializable(ITEMS) as Array<NamedId>
        adapter.submitList(items.toList())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return SelectionDialogBinding.inflate(inflater, container, false).let {
            binding = it
            // With the view lifecycle owner set, LiveData bound in the layout updates only while
            // the view exists.
            it.lifecycleOwner = viewLifecycleOwner
            binding.viewModel = viewModel
            binding.title = requireArguments().getString(EXTRA_TITLE)
            it.root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            rvList.adapter = adapter

            // A posted result delivers the selection, runs onDismiss, hands its first item to
            // onItemSelected and closes the dialog, in that order: a single-selection caller's
            // onDismiss clears its pick, so the item picked is applied after it.
            this@SelectionDialogFragment.viewModel.result.observe(viewLifecycleOwner) { result ->
                onSelectionChanged(result as List<T>)
                onDismiss()
                result.firstOrNull()?.let { onItemSelected(it as T) }
                dialog?.dismiss()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The show listener gets both the dialog and this fragment, and runs once the sheet
        // appears.
        dialog.setOnShowListener(DialogShowListener(dialog, this))
        return dialog
    }

    companion object {

        /**
         * These are the keys of the arguments bundle that show fills in.
         */
        const val EXTRA_TITLE = "title"
        const val ITEMS = "items"
        const val SELECTED_ITEMS = "selected_items"
        const val SINGLE_SELECTION = "single_selection"
        const val MIN_ONE_SELECTED = "min_one_selected"
        const val LIST_HEADERS = "list_headers"
        const val IS_SEARCH_ACTIVE = "is_search_active"

        fun showSingleSelection(
            fragmentManager: FragmentManager,
            title: String,
            items: Array<NamedId>,
            selectedId: Long,
            onItemSelected: (NamedId) -> Unit,
            onDismiss: () -> Unit
        ) {
            // Preselects the first item whose id equals selectedId. For example, ids [3, 5, 7]
            // with selectedId 5 give [item 5], while selectedId 9 gives an empty selection.
            val selected = ArrayList<NamedId>().apply {
                items.find { item ->
                    item.id == selectedId
                }?.let { item ->
                    this.add(item)
                }
            }

            // Forwards the call with singleSelection on, so the adapter builds radio rows.
            show(
                fragmentManager,
                title,
                items,
                selected.toTypedArray(),
                singleSelection = true,
                onItemSelected = onItemSelected,
                onDismiss = onDismiss
            )
        }

        fun <T : NamedId> show(
            fragmentManager: FragmentManager,
            title: String,
            items: Array<T>,
            selected: Array<T>,
            minOneSelected: Boolean = false,
            singleSelection: Boolean = false,
            isSearchActive: Boolean = false,
            listHeaders: Boolean = false,
            onItemSelected: (T) -> Unit = IgnoreItemLambda,
            onSelectionChanged: (List<T>) -> Unit = IgnoreListLambda,
            onDismiss: () -> Unit = NoopAction
        ) {
            // The callbacks are set on the instance before it is shown, so they are in place when
            // a result arrives.
            val dialog = SelectionDialogFragment<T>().also { dialog ->
                dialog.onItemSelected = onItemSelected
                dialog.onSelectionChanged = onSelectionChanged
                dialog.onDismiss = onDismiss
            }
            dialog.arguments = Bundle().apply {
                putString(EXTRA_TITLE, title)
                putSerializable(ITEMS, items)
                putSerializable(SELECTED_ITEMS, selected)
                putBoolean(SINGLE_SELECTION, singleSelection)
                putBoolean(MIN_ONE_SELECTED, minOneSelected)
                putBoolean(LIST_HEADERS, listHeaders)
                putBoolean(IS_SEARCH_ACTIVE, isSearchActive)
            }
            dialog.show(fragmentManager, "javaClass")
        }
    }
}
