/*
 * Shows details for one document item from the navigation arguments, which may be a file or a
 * folder. The binding starts with that argument, a fetch by the item's id is started, and each
 * value observed on fileInfoFlow replaces the bound file so the screen refreshes in place. The
 * toolbar title and size label take file or folder wording from the argument's runtime type.
 */
package com.branelor.materials.documents.ui

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.helpers.BaseViewModelFragment
import app.helpers.NavigationViewModel
import bindings.DocumentDetailsFragmentBinding
import com.branelor.agwsria.R
import com.branelor.materials.documents.ui.models.DocumentsFileUI
import com.branelor.materials.documents.ui.models.DocumentsFolderUI
import app.documents.ui2.DocumentDetailsFragmentArgs
import app.documents.ui2.DocumentDetailsViewModel

class DocumentDetailsFragment : BaseViewModelFragment<DocumentDetailsFragmentBinding>() {

    private val navArgs by navArgs<DocumentDetailsFragmentArgs>()
    /**
     * Built by the injected viewModelFactory; the viewModel override below returns this same
     * instance.
     */
    private val viewModelProvider by viewModels<DocumentDetailsViewModel> {
        viewModelFactory
    }

    override fun onFragmentCreated() {
        // The id is passed as a string, and the result comes back through fileInfoFlow, which
        // initViews observes.
        viewModel.fetchDocumentFileInfo(navArgs.file.id.toString())
    }

    override fun initViews() {
        binding.toolbar.title = getString(
            when (navArgs.file) {
                is DocumentsFileUI -> {
                    R.string.file_title
                }
                is DocumentsFolderUI -> {
                    R.string.folder_title
                }
                else -> {
                    // Any item type other than the two UI models falls back to the file wording,
                    // here and for the size label.
                    R.string.file_title
                }
            }
        )

        binding.sizeLabel.text = getString(
            when (navArgs.file) {
                is DocumentsFileUI -> {
                    R.string.file_size
                }
                is DocumentsFolderUI -> {
                    R.string.folder_size
                }
                else -> {
                    R.string.file_size
                }
            }
        )

        viewModel.fileInfoFlow.observe(this) {
            binding.file = it
            // Applies the new file to the views at once, within this emission, rather than at the
            // next scheduled binding pass.
            binding.executePendingBindings()
        }

        binding.toolbar.setNavigationOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    override fun onBindingReady() {
        binding.viewModel = viewModel
        binding.file = navArgs.file
    }

    override fun getLayoutId(): Int = R.layout.document_details_fragment

    override val viewModel: DocumentDetailsViewModel get() = viewModelProvider
}
