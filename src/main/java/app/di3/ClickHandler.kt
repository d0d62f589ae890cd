/*
 * Routes clicks for many screens through one listener: the index given at construction picks a
 * branch, which casts thisArg to the type that branch expects and calls into it. A wrong pairing
 * of index and target type throws ClassCastException at click time, and any index outside zero to
 * eight falls to the attachment options branch.
 */
package app.di3

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.lifecycle.closeFragment
import androidx.navigation.fragment.findNavController
import app.questions.UnableToSaveDialogFragment
import app.rooms.messages.AttachmentOptionsSheet
import app.schools.menu.SchoolsMenuFragment
import app.attachments.AttachmentsBottomSheetDialog
import com.branelor.agwsria.R
import com.branelor.app.main.activity.MainActivity
import com.branelor.core_ui.HaveQuestionView
import com.branelor.materials.documents.ui.DocumentsBottomSheetDialog
import com.branelor.media.news.ui.NewsDetailsDialogFragment
import com.branelor.media.settings.ui.SettingsFragment
import wardselection.WardSelectionSheet

/**
 * Click listener shared by several screens; [index] selects the action that runs on [thisArg].
 */
class ClickHandler(private val index: Int, private val thisArg: Any) : View.OnClickListener {

  override fun onClick(view: View) {
    when (index) {

      0 -> (thisArg as ClassesMenuFragment).apply {
        // open the ward picker for the currently selected ward
        val ward = classesViewModel.selectedWard.value
        // Nothing opens unless a ward is selected and it has an id; the sheet gets the current
        // ward list and reports the choice back to WardSelectedAction.
        if (ward != null) {
          val wardId = ward.wardId
          if (wardId != null) {
            val fragmentManager = childFragmentManager
            val wards = classesViewModel.wards.value
            val onWardSelected = WardSelectedAction(this)
            val sheet = WardSelectionSheet()
            sheet.wards = wards
            sheet.selectedWardId = wardId
            sheet.onWardSelected = onWardSelected
            sheet.show(fragmentManager, "javaClass")
          }
        }
      }
      1 -> (thisArg as MainActivity).apply {
        managerFunctions.open(supportFragmentManager)
      }

      2 -> (thisArg as SchoolsMenuFragment).apply {
        requireActivity().onBackPressed()
      }

      3 -> (thisArg as AttachmentsBottomSheetDialog).apply {
        closeFragment(false)
      }

      4 -> (thisArg as HaveQuestionView).apply {
        onExpandCollapseClick()
      }

      // Copies the document link to the clipboard with copy_link as the clip label, then confirms
      // with a short toast.
      5 -> (thisArg as DocumentsBottomSheetDialog).apply {
        (requireActivity().getSystemService("clipboard") as ClipboardManager)
            .setPrimaryClip(ClipData.newPlainText(requireContext().getString(R.string.copy_link), document.url))
        Toast.makeText(requireContext(), R.string.copy_link, Toast.LENGTH_SHORT).show()
      }

      6 -> (thisArg as NewsDetailsDialogFragment).apply {
        // Navigates to the gallery only when the article has gallery images.
        if (!newsArticle.gallery_images.isNullOrEmpty()) {
          // indexOf returns -1 when the cover image is not among imagesToGallery, and that value
          // is passed on unchanged as the start position.
          val position = imagesToGallery.indexOf(newsArticle.cover_image)
          findNavController().navigate(
              R.id.action_newsDetailsFragment_to_Gallery,
              Bundle().apply {
                putStringArray("images", imagesToGallery)
                putInt("position", position)
              },
              null,
              null
          )
        }
      }

      7 -> (thisArg as SettingsFragment).apply {
        val navController = findNavController()
        val url = resources.getString(R.string.terms_of_use_url)
        val title = resources.getString(R.string.settings_terms_of_use)
        // Opens the web view graph with the terms of use link and its title passed as string
        // arguments.
        navController.navigate(R.id.webview_fragment_nav_graph, bundleOf("url" to url, "title" to title), null, null)
      }

      8 -> (thisArg as UnableToSaveDialogFragment).apply {
        dismiss()
      }

      else -> (thisArg as AttachmentOptionsSheet).apply {
        // Reached for index 9 and any other unmatched value, always choosing attachment option 1.
        onAttachmentOptionSelected(1)
      }
    }
  }
}
