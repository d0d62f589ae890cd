/*
 * Screen listing classes for a selected ward: it shares the activity-scoped DataRepository, builds
 * the adapter when created, then in initViews wires clicks, the list and observers to the view
 * lifecycle. The adapter must exist before initViews assigns it, so onFragmentCreated has to run
 * first.
 */
package app.di3

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import app.core.EventObserver
import app.helpers.BaseViewModelFragment
import app.helpers.NavigationViewModel
import bindings.ClassesMenuFragmentBinding
import com.branelor.agwsria.R
import ui.createViewModelLazy

class ClassesMenuFragment : BaseViewModelFragment<ClassesMenuFragmentBinding>() {

  /**
   * Scoped to the activity's ViewModelStore, so every fragment using these suppliers in the same
   * activity gets the same DataRepository instance.
   */
  val classesViewModel: DataRepository by createViewModelLazy(
      DataRepository::class, FragmentStoreSupplier(this), DefaultFactorySupplier(this)
  ) {
    viewModelFactory
  }

  lateinit var adapter: ClassesAdapter

  class FragmentStoreSupplier(private val fragment: Fragment): () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
      return fragment.requireActivity().viewModelStore
    }
  }
  class DefaultFactorySupplier(private val fragment: Fragment): () -> Any {
    override fun invoke(): Any {
      return fragment.requireActivity().defaultViewModelCreationExtras
    }
  }

  override fun onFragmentCreated () {

    adapter = ClassesAdapter ( classesViewModel )
  }

  override fun initViews () {

    binding.titleView.announceForAccessibility(getString(R.string.title_classes_menu_fragment))
    binding.actionButton.setOnClickListener(ClickAction(0, this))

    binding.classesList.adapter = adapter

    // Observers are tied to viewLifecycleOwner so they stop when the view is destroyed, even while
    // the fragment itself lives on.
    classesViewModel.classes.observe(viewLifecycleOwner, UiDispatchObserver(0, this))
    binding.wardSelector.setOnClickListener ( ClickHandler(0, this) )
    classesViewModel.closeEvent.observe(viewLifecycleOwner, EventObserver { requireActivity().onBackPressed() })
  }

  override fun onBindingReady () {

    binding.setViewModel ( classesViewModel )
  }

  override fun getLayoutId () = R.layout.classes_menu_fragment

  override val viewModel: NavigationViewModel get() = classesViewModel

  companion object {

    const val selectedIndex = 0
  }
}
