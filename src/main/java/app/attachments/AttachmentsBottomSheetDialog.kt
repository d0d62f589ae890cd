/*
 * Shows a bottom sheet for adding an image, video, document or link to a section, and hands each
 * picked file to AttachmentViewModel for upload. show() packs the caller's lists, limits and flags
 * into the fragment arguments and keeps the two listener lambdas as fields; onViewCreated copies
 * those arguments into the view model and subscribes to its LiveData. Each add option in
 * onCreateView starts a picker under its own request code, and onActivityResult routes the result
 * by that code. The picked URI is checked by isFileValid, its stream is opened on the IO
 * dispatcher, and uploadAttachment is called on the main thread. View model events then drive
 * dismissal, cancelability and which options stay visible, and every dismissal reports the current
 * values to the listeners.
 */
package app.attachments

import android.app.Activity
import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.databinding.ActionBinding
import app.extensions.orFalse
import app.files.FileType
import app.helpers.AppHelpers
import app.helpers.BaseBottomSheetFragment
import app.helpers.goneView
import app.helpers.showResSnackbar
import app.imageedit.ImageEdit
import com.branelor.image_editor.ImageEditorActivity
import com.branelor.agwsria.R
import com.branelor.attachments.provider.domain.Attachment
import java.io.File
import java.io.FileNotFoundException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AttachmentsBottomSheetDialog : BaseBottomSheetFragment<ActionBinding>() {

    companion object {
        /**
         * Default for both limits in show(); onViewCreated passes it on unchanged as
         * viewModel.imageCount and documentCount.
         */
        const val DEFAULT_VALUE = 0
        /**
         * Each picker launched in onCreateView uses its own code, and onActivityResult picks its
         * branch by matching on it.
         */
        private const val IMAGE_REQUEST_CODE = 1234
        private const val FILE_REQUEST_CODE = 3344
        private const val VIDEO_REQUEST_CODE = 4321

        fun show(
            fragmentManager: FragmentManager,
            attachments: ArrayList<Attachment> = ArrayList(),
            links: ArrayList<Link> = ArrayList(),
            sectionName: String,
            attachmentListener: (Attachment?) -> Unit,
            linkListener: (Link?) -> Unit = {},
            imagesLimit: Int = DEFAULT_VALUE,
            documentsLimit: Int = DEFAULT_VALUE
        ) {
            val bundle = Bundle()
            bundle.putParcelableArrayList("attachmentsList", attachments)
            bundle.putParcelableArrayList("linksList", links)
            bundle.putString("sectionName", sectionName)
            // show() always passes false for both flags, which onViewCreated copies into
            // viewModel.enabled and viewModel.checking.
            bundle.putBoolean("hideLinks", false)
            bundle.putBoolean("showVideo", false)
            bundle.putInt("imagesLimit", imagesLimit)
            bundle.putInt("documentsLimit", documentsLimit)
            // The listeners are set on the instance rather than in the Bundle, so a sheet created
            // any other way leaves them unset; the isInitialized checks before each call cover
            // that case.
            val bottomSheet = AttachmentsBottomSheetDialog().apply {
                this.attachmentListener = attachmentListener
                this.linkListener = linkListener
                this.arguments = bundle
            }
            bottomSheet.show(fragmentManager, "javaClass")
        }
    }

    /**
     * Both listeners are assigned only in show(). dismiss() reports to each of them only when it
     * has been set.
     */
    lateinit var attachmentListener: (Attachment?) -> Unit
    lateinit var linkListener: (Link?) -> Unit

    lateinit var binding: ActionBinding

    val viewModel: AttachmentViewModel by viewModels {
        viewModelFactory
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        // Any result other than RESULT_OK, such as a cancelled picker, is ignored and the sheet
        // stays as it was.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                IMAGE_REQUEST_CODE -> {

                    val images = intent?.getParcelableArrayListExtra<ImageEdit>("images")

                    // An empty images list ends here with the generic error snackbar.
                    if (!images?.isNotEmpty().orFalse()) {
                        binding.root.showResSnackbar(R.string.error_message, true)
                        return
                    }

                    // The image picker is started with maxImages set to 1, so only the first entry
                    // is uploaded.
                    images?.firstOrNull()?.let { image ->
                        val uri = image.uri

                        // isFileValid has already shown the reason in a snackbar, so this branch
                        // only makes the sheet dismissable again.
                        if (!isFileValid(uri)) {
                            isCancelable = true
                            return
                        }
                        // The sheet cannot be dismissed while the upload starts; the cancelable
                        // observer in onViewCreated can change this later.
                        isCancelable = false

                        // The stream is opened off the main thread and handed to uploadAttachment
                        // still open; this method never closes it.
                        lifecycleScope.launch(Dispatchers.IO) {
                            val inputStream = requireActivity().contentResolver.openInputStream(uri)
                            // File URIs are named after their last path segment, others after their display name
                            val name = if (uri.scheme == ContentResolver.SCHEME_FILE) {
                                uri.lastPathSegment.orEmpty()
                            } else {
                                getDisplayName(uri)
                            }

                            // The child coroutine belongs to lifecycleScope and switches back to
                            // Main, so the view model is called on the UI thread.
                            launch(Dispatchers.Main) {
                                viewModel.uploadAttachment(
                                    inputStream,
                                    AppHelpers.getPicturesDirPath(this@AttachmentsBottomSheetDialog),
                                    image,
                                    name
                                )
                            }
                        }
                    }
                }
                VIDEO_REQUEST_CODE -> {
                    intent?.data?.let { uri ->

                        if (!isFileValid(uri)) {
                            isCancelable = true
                            return
                        }
                        isCancelable = false

                        lifecycleScope.launch(Dispatchers.IO) {
                            val inputStream = requireActivity().contentResolver.openInputStream(uri)
                            launch(Dispatchers.Main) {
                                val name = getDisplayName(uri)
                                viewModel.uploadAttachment(
                                    inputStream,
                                    AppHelpers.getPicturesDirPath(this@AttachmentsBottomSheetDialog),
                                    VideoAttachment(uri, name),
                                    getDisplayName(uri)
                                )
                            }
                        }
                    }
                }
                FILE_REQUEST_CODE -> {
                    intent?.data?.let { uri ->
                        val name = getDisplayName(uri)

                        if (!isFileValid(uri)) {
                            isCancelable = true
                            return
                        }
                        isCancelable = false

                        lifecycleScope.launch(Dispatchers.IO) {
                            val inputStream = requireActivity().contentResolver.openInputStream(uri)
                            launch(Dispatchers.Main) {
                                viewModel.uploadAttachment(
                                    inputStream,
                                    AppHelpers.getPicturesDirPath(this@AttachmentsBottomSheetDialog),
                                    DocumentAttachment(uri, name),
                                    getDisplayName(uri)
                                )
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * Asks the content resolver for the DISPLAY_NAME column of the first row. If the query returns
     * no cursor or a null name, the last segment of uri.path is used instead, so a path of
     * /storage/docs/report.pdf gives report.pdf. A URI with neither yields an empty string.
     */
    private fun getDisplayName(uri: Uri): String {
        var name = requireContext()
            .contentResolver
            .query(uri, null, null, null, null)?.use { cursor ->
                val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                cursor.moveToFirst()
                return@use cursor.getString(nameIndex)
            }

        if (name == null) {
            name = uri.path?.let { File(it).name }
        }

        return name.orEmpty()
    }

    private fun isFileValid(uri: Uri): Boolean {
        // The descriptor is opened and closed before validation because its length is needed for
        // the size limit.
        val fileLength = try {
            // use closes the descriptor once the length is read; a provider that returns no
            // descriptor also leaves the length null.
            requireContext().contentResolver.openAssetFileDescriptor(uri, "r")?.use { it.length }
        } catch (e: FileNotFoundException) {
            null
        }

        // The extension comes from the MIME type when the resolver knows one, so application/pdf
        // maps to pdf. A type with no known extension gives an empty string and does not fall back
        // to the URL. Only a null type makes the extension come from the URI text.
        val fileExtension = requireContext().contentResolver.getType(uri)?.let {
            MimeTypeMap.getSingleton().getExtensionFromMimeType(it).orEmpty()
        } ?: MimeTypeMap.getFileExtensionFromUrl(uri.toString())

        var validType = false
        // A file passes if any FileType lists its extension and that extension maps back through
        // fromExtension to neither LINK nor UNDEFINED; the first match ends the search.
        for (type in FileType.values()) {
            if (type.extensions.filter {
                    val fileType = FileType.fromExtension(it)
                    fileType != FileType.LINK && fileType != FileType.UNDEFINED
                }.contains(fileExtension)
            ) {
                validType = true
                break
            }
        }
        if (!validType) {
            dialog?.window?.decorView?.showResSnackbar(R.string.file_type_not_supported, true)
            return false
        }

        // Files over 200,000,000 bytes are rejected. A missing length is rejected the same way,
        // so a URI that cannot be opened for reading shows the too-large message. The type check
        // runs first, so an unsupported file always shows the type message whatever its size.
        if (fileLength == null || fileLength > 200000000L) {
            dialog?.window?.decorView?.showResSnackbar(R.string.file_too_large, true)
            return false
        }
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is kept in a field because onActivityResult uses its root to show snackbars.
        binding = ActionBinding.inflate(LayoutInflater.from(requireContext()))
        // Gives the layout's data-binding expressions access to the view model.
        binding.viewModel = viewModel

        binding.ivBottomSheetBack.setOnClickListener {
            dismiss()
        }

        binding.llAddImage.setOnClickListener {
            val intent = Intent(context, ImageEditorActivity::class.java)
            // The sheet asks for at most one image, matching the single-image handling in
            // onActivityResult.
            intent.putExtra("maxImages", 1)
            startActivityForResult(intent, IMAGE_REQUEST_CODE)
        }


        binding.llAddVideo.setOnClickListener {
            val intent = Intent()
            intent.type = "video/*"
            intent.action = Intent.ACTION_GET_CONTENT
            startActivityForResult(
                Intent.createChooser(intent, "Select Video"), VIDEO_REQUEST_CODE
            )
        }

        binding.llAddDocument.setOnClickListener {
            // Any MIME type can be opened here; unsupported types are turned away later by
            // isFileValid.
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType("*/*")
            startActivityForResult(intent, FILE_REQUEST_CODE)
        }

        binding.llAddLink.setOnClickListener {
            // The link dialog receives linkLive, the same LiveData whose value dismiss() reports
            // to linkListener.
            val linkFragment = TabletLinkDialog(viewModel.linkLive)
            if (linkFragment.dialog == null || linkFragment.dialog?.isShowing == false) {
                linkFragment.show(parentFragmentManager, linkFragment::class.java.toString())
            }
        }

        // Tapping the main container closes the sheet just like the back arrow.
        binding.clMain.setOnClickListener {
            dismiss()
        }

        // HideKeyboard is the only UiAction handled here; any other action is ignored.
        viewModel.uiAction.observe(
            viewLifecycleOwner, Observer {
                when (it) {
                    is UiAction.HideKeyboard -> {
                        AppHelpers.hideKeyboard(
                            requireActivity(), binding.root
                        )
                    }
                }
            }
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // getInt gives 0 for a missing key. Both limits reach the view model before validateCounts
        // runs on the initial attachment list.
        val imagesLimit = requireArguments().getInt("imagesLimit")
        viewModel.imageCount = imagesLimit

        val documentLimit = requireArguments().getInt("documentsLimit")
        viewModel.documentCount = documentLimit

        // A missing attachments or links list leaves the matching view model value untouched.
        requireArguments().getParcelableArrayList<Attachment>("attachmentsList")?.let {
            viewModel.attachments.value = it
            viewModel.validateCounts(it)
        }
        requireArguments().getString("sectionName")?.let { viewModel.sectionName.value = it }

        requireArguments().getParcelableArrayList<Link>("linksList")?.let {
            viewModel.links.value = it
            viewModel.updateMaxLinksReached(it)
        }

        val hideLinks = requireArguments().getBoolean("hideLinks")
        viewModel.enabled.value = hideLinks

        val hideLinks2 = requireArguments().getBoolean("hideLinks")
        viewModel.enabled.value = hideLinks2

        // getBoolean gives false for a missing key, and show() always writes false.
        val showVideo = requireArguments().getBoolean("showVideo")
        viewModel.checking.value = showVideo

        viewModel.selectedAttachment.observe(
            viewLifecycleOwner, Observer {
                if (::attachmentListener.isInitialized) attachmentListener(it)
                dismiss()
            }
        )

        // The view model can override the isCancelable value set in onActivityResult, for example
        // once an upload ends.
        viewModel.cancelable.observe(
            viewLifecycleOwner, Observer {
                isCancelable = it
            }
        )

        // Only a true value closes the sheet; false or null leaves it open.
        viewModel.uploadFinished.observe(
            viewLifecycleOwner, Observer {
                if (it.orFalse()) {
                    dismiss()
                }
            }
        )

        // Unlike a selected attachment, a selected link is forwarded without closing the sheet.
        viewModel.selectedLink.observe(
            viewLifecycleOwner, Observer {
                if (::linkListener.isInitialized) linkListener(it)
            }
        )

        viewModel.closeEvent.observe(
            viewLifecycleOwner, Observer {
                dismiss()
            }
        )

        // When the limit is reached all four add options and clTakeAction are hidden. Otherwise
        // clMain's visibility is passed to goneView based on whether imagesListRV is hidden.
        viewModel.limitReached.observe(
            viewLifecycleOwner, Observer {
                if (it.orFalse()) {
                    binding.llAddVideo.isVisible = false
                    binding.llAddDocument.isVisible = false
                    binding.llAddImage.isVisible = false
                    binding.llAddLink.isVisible = false
                    binding.clTakeAction.isVisible = false
                } else {
                    binding.clMain.goneView(!binding.imagesListRV.isVisible)
                }
            }
        )

        // Upload progress is only logged here and is not shown in the UI.
        viewModel.uploadProgress.observe(
            viewLifecycleOwner, Observer {
                when (it) {
                    is Progress -> {
                        Log.d("Progress", it.progress.toString())
                    }
                }
            }
        )
    }

    /**
     * Every dismissal reports the current attachment and link to each listener that is set. The
     * selectedAttachment observer also calls attachmentListener just before dismissing, so a
     * selection reaches that listener twice.
     */
    override fun dismiss() {
        // The listeners are called after super.dismiss(), so they read the view model's attachment
        // and linkLive values as they stand when the sheet closes.
        super.dismiss()

        // send the current data to the listeners whenever the dialog is dismissed, even if nothing changed
        if (::attachmentListener.isInitialized) attachmentListener(viewModel.attachment.value)
        if (::linkListener.isInitialized) linkListener(viewModel.linkLive.value)
    }
}
