/*
 * Shows a folder-by-folder document browser driven by DocumentsListViewModel, with a toolbar, a
 * breadcrumb tab bar, a search view and a list adapter around it. The shared toggle in
 * ToggleViewModel decides where the first search query and text come from, and whether search is
 * shown at all. Folder state lives in the view model. The back key, the toolbar's navigation icon
 * and closing search all go through check(), which either closes search or goes up one folder
 * before the screen may close. Picking a breadcrumb tab cuts the folder path back to that tab and
 * opens its folder.
 */
package com.branelor.materials.documents.ui

import android.app.SearchManager
import android.content.Context
import android.view.MenuItem
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.documents.ui2.DocumentsAdapter
import app.documents.ui2.DocumentsListViewModel
import app.documents.ui2.DocumentsSearchListener
import app.documents.ui2.MenuItemClickListener
import app.documents.ui2.ScrollToLastTabJob
import app.helpers.BaseViewModelFragment
import app.helpers.Checkable
import app.core.State
import base.BackNavigationHandler
import app.helpers.ToggleViewModel
import app.feed.callbacks.TypedObserver
import kotlinx.coroutines.Job
import com.branelor.agwsria.R
import com.branelor.materials.documents.ui.models.DocumentsFolderUI
import com.google.android.material.tabs.TabLayout
import databinding.DocumentsFragmentBinding
import extensions.orFalse
import app.classes.model.ClassInfo
import com.branelor.app.main.activity.MainActivity

class DocumentsFragment : BaseViewModelFragment<DocumentsFragmentBinding>(),
    Checkable, BackNavigationHandler {

    override val viewModel: DocumentsListViewModel by viewModels { viewModelFactory }

    /**
     * Public so helpers that are handed this fragment can keep their jobs here; nothing in this
     * class starts or cancels either job.
     */
    var tabChangeCountDownJob: Job? = null

    var textChangeCountDownJob: Job? = null

    /**
     * Both are null until onBindingReady runs; check() skips the search branch while either is
     * null.
     */
    var searchView: SearchView? = null
    var searchItem: MenuItem? = null

    /**
     * Created once in onFragmentCreated; the isInitialized guard lets a recreated view reuse the
     * same adapter.
     */
    lateinit var adapter: DocumentsAdapter

    /**
     * Its sharedEnabledFlow picks the initial search query and text, and hides the search menu
     * item when on.
     */
    val offlineViewModel by viewModels<ToggleViewModel> { viewModelFactory }

    override fun onFragmentCreated() {
        if (!this::adapter.isInitialized) {
            adapter = DocumentsAdapter(viewModel)
        }
    }

    override fun initViews() {

        binding.toolbar.menu.findItem(R.id.menu_view_details)
            .setOnMenuItemClickListener(MenuItemClickListener(this))

        // A null flag counts as off through orFalse. When on, the query is empty and the text is
        // the selected class name, with selectedClassState assumed to hold a ClassInfo. When off,
        // the query is the class name from classesFlow (possibly null) and the text is the
        // organization name or empty.
        if (offlineViewModel.sharedEnabledFlow.value.orFalse()) {
            viewModel.mutableSearchQuery.value = ""
            viewModel.mutableSearchText.value =
                (viewModel.selectedClassState.value.value as ClassInfo).className
        } else {
            viewModel.mutableSearchQuery.value = viewModel.classesFlow.value?.className
            viewModel.mutableSearchText.value =
                viewModel.organizationFlow.value?.name ?: ""
        }

        viewModel.classesFlow.observe(viewLifecycleOwner, { selected ->
            binding.selectedClass = selected
        })
        viewModel.selectedFolder.observe(viewLifecycleOwner, TypedObserver(6, this))
        // The school's documents load once it is known; on the class side (the content switch
        // on) the selected class's materials load instead.
        viewModel.organizationFlow.observe(viewLifecycleOwner) { school ->
            val classSide = (activity as? MainActivity)?.mainViewModel?.isRoomsSelected?.value == true
            viewModel.selectSection(
                if (classSide) viewModel.selectedClassState.value.value.classRoomId else school.id.toString()
            )
        }
        // The back arrow appears only while the view model reports a parent folder; clearing the
        // icon hides the navigation button.
        viewModel.hasParentFolder.observe(viewLifecycleOwner) { hasParent ->
            if (hasParent) {
                binding.toolbar.setNavigationIcon(R.drawable.ic_back_arrow)
            } else {
                binding.toolbar.navigationIcon = null
            }
        }
    }

    /**
     * Returns true only when the caller may leave the screen. An expanded search is collapsed and
     * consumes the event. Otherwise popFolder returning true means it went up a folder, which also
     * consumes the event. Only at the top folder, with search closed, does this return true.
     */
    override fun check(): Boolean {
        if (searchView != null && searchItem != null) {
            searchItem?.apply {
                if (this.isActionViewExpanded) {
                    collapseActionView()
                    // Closing search shows the folder the search started from again.
                    viewModel.currentFolders().lastOrNull()?.let { viewModel.selectedFolder.value = State.StateSuccess(it) }
                    return false
                }
            }
        }
        return !viewModel.popFolder()
    }

    /** The device's back key (MainActivity asks): closes search or goes one folder up first. */
    override fun shouldNavigateBack(): Boolean = check()

    override fun onBindingReady() {
        binding.viewModel = viewModel

        // Set only when missing or of another type, so rebinding keeps the adapter and its
        // contents.
        if (binding.recyclerView.adapter == null || binding.recyclerView.adapter !is DocumentsAdapter) {
            binding.recyclerView.adapter = adapter
        }

        binding.toolbar.setNavigationOnClickListener {
            // Up a folder; at the top level, back out of the screen.
            if (check()) findNavController().navigateUp()
        }

        binding.tabLayout.apply {
            this.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    if (tab != null) {
                        viewModel.apply {
                            // Example: with a path of four folders and tab 1 picked, dropLast(4 -
                            // 1 - 1 = 2) keeps the first two folders and opens the second. Picking
                            // the tab that is already selected, or a tab past the end of the path,
                            // does nothing.
                            val position = tab.position
                            // Trim the folder path to the selected tab and open that folder
                            folderPath.takeIf { position != selectedTab.value && it.size > position }
                                ?.let { path ->
                                    val trimmedPath = path.dropLast(path.size - 1 - position)
                                    selectedTab.postValue(position)
                                    // A fresh ArrayList, so folders gets a new list instance
                                    // rather than the trimmed view of the old path.
                                    folders.value = ArrayList<DocumentsFolderUI>().apply {
                                        addAll(trimmedPath)
                                    }
                                    openFolder(trimmedPath[position])
                                }
                        }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {

                }

                override fun onTabReselected(tab: TabLayout.Tab?) {

                }
            })
        }

        // Only the menu item is hidden; the search view below is still set up.
        if (offlineViewModel.sharedEnabledFlow.value.orFalse()) {
            binding.toolbar.menu.apply {
                findItem(R.id.menu_search).isVisible = false
            }
        }

        // SearchView configuration
        searchItem = binding.toolbar.menu.findItem(R.id.menu_search)
        searchView = searchItem?.actionView as SearchView

        val searchManager =
            requireActivity().getSystemService(Context.SEARCH_SERVICE) as SearchManager
        searchView?.setSearchableInfo(
            searchManager.getSearchableInfo(
                requireActivity().componentName
            )
        )

        // Query text events go to DocumentsSearchListener, which is handed this fragment.
        searchView?.setOnQueryTextListener(DocumentsSearchListener(this))
    }

    override fun getLayoutId(): Int = R.layout.documents_fragment

    /** Brings the newest breadcrumb tab into view. */
    suspend fun scrollToLastTab() = ScrollToLastTabJob(this).scrollToLastTab()
}
