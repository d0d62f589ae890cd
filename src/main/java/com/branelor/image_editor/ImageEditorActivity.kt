/*
 * Runs the image editor screen. Images arrive through a chooser dialog, either as a camera file or
 * as a gallery content uri, and are shown one at a time in the crop view. The image list and all
 * screen state live in ImageEditViewModel, whose LiveData fields drive the views. Loading goes
 * through viewModel.loading and the progress bar: showImage and the crop button set it, and
 * hideProgress clears both. createIntent(true) replaces photoFile before every camera intent, so
 * photoFile always names the latest camera target.
 */
package com.branelor.image_editor

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.auth.network.CallbackDispatcher
import app.di3.UiDispatchObserver
import app.feed.callbacks.TypedObserver
import app.helpers.BaseInjectableActivity
import app.imageedit.ImageChooserDialog
import app.imageedit.ImageEdit
import app.imageedit.ImageEditAdapter
import app.imageedit.ImageEditViewModel
import app.imageedit.ImageSourceHandler
import app.imageedit.SavePhotoCoroutine
import app.main.EventObserver
import app.schools.menu.FragmentObserver
import com.branelor.agwsria.R
import editorbinding.ImageEditorBinding
import filters.UiObserver
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Picks images (camera or gallery), lets the user crop, rotate, describe and delete them, and
 * returns them under "images" (RESULT_OK). The caller may cap the count with "maxImages".
 * Its observers and click handlers are the app's merged dispatchers (kind 5 or 7, 3 for done).
 */
class ImageEditorActivity : BaseInjectableActivity<ImageEditorBinding>() {

    companion object {
        /** How many images the editor takes when the caller names no "maxImages". */
        const val INITIAL_VALUE = 1

        /** Flags of the camera and gallery intents: they read and write the shared uri. */
        @JvmField
        val flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION

        /**
         * Read once in initViews and handed to every ImageEditAdapter built for the list.
         */
        const val EXTRA_MAX_IMAGES = "maxImages"
        const val EXTRA_IMAGES = "images"
    }

    /**
     * Created on first access, the binding setup in initViews, from viewModelFactory and scoped to
     * this activity. It and its image list therefore outlive a configuration change, and
     * editorViewModel returns this same instance.
     */
    val viewModel: ImageEditViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[ImageEditViewModel::class.java]
    }

    /** The crop state lives in the same view model. */
    val editorViewModel: ImageEditViewModel
        get() = viewModel

    /** The file a camera shot or a saved edit is written to. */
    lateinit var photoFile: File

    /** A picked image kept while the read permission is asked for. */
    var pendingUri: Uri? = null

    /**
     * FileProvider.getUriForFile in createIntent looks photoFile up under this authority; for
     * package a.b it is "a.b.fileprovider".
     */
    val fileProviderAuthority: String
        get() = "$packageName.fileprovider"

    /**
     * Assigned in onCreate with CallbackDispatcher(0, this) as the result callback; being
     * lateinit, reading it earlier throws.
     */
    lateinit var resultLauncher: ActivityResultLauncher<Intent>

    private var maxImages = INITIAL_VALUE

    override fun getLayoutId(): Int = R.layout.image_editor

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered before the activity starts, as the result API requires.
        resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            CallbackDispatcher(0, this)
        )
        // Runs after the launcher assignment, so anything super.onCreate triggers already finds
        // resultLauncher set.
        super.onCreate(savedInstanceState)
    }

    override fun initViews() {
        // Without the extra this is INITIAL_VALUE, so the editor defaults to a single image.
        maxImages = intent.getIntExtra(EXTRA_MAX_IMAGES, INITIAL_VALUE)
        binding.viewModel = viewModel

        binding.toolbar.inflateMenu(R.menu.image_editor_menu)
        binding.toolbar.setOnMenuItemClickListener(app.main.ClickHandler(this))
        // The back arrow returns RESULT_CANCELED with an empty intent, so the caller gets no
        // images extra.
        binding.toolbar.setNavigationOnClickListener {
            setResult(Activity.RESULT_CANCELED, Intent())
            finish()
        }
        binding.doneButton.setOnClickListener(app.ui.events.ClickHandler(3, this))
        // The cropped bitmap comes back asynchronously through the crop-complete listener below,
        // which ends this loading state on failure.
        binding.cropDoneButton.setOnClickListener {
            viewModel.loading.value = true
            binding.cropImageView.getCroppedImageAsync()
        }
        // Every keystroke pushes the whole text to the view model; a null Editable is sent as an
        // empty string.
        binding.descriptionText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                viewModel.updateDescription(s?.toString().orEmpty())
            }
        })

        // The listener's arguments are ignored, so a failed load ends the progress just as a
        // successful one does.
        binding.cropImageView.setOnSetImageUriCompleteListener { _, _, _ ->
            hideProgress()
        }
        // A crop or a rotation ends with the result written to a new file for the current image.
        binding.cropImageView.setOnCropImageCompleteListener { _, result ->
            if (result.isSuccessful) {
                // The save runs on the IO dispatcher in the activity's lifecycle scope, so it is
                // cancelled if the activity is destroyed; this branch does not reset loading.
                lifecycleScope.launch(Dispatchers.IO) {
                    SavePhotoCoroutine(this, this@ImageEditorActivity, result).save()
                }
            } else {
                // A failed crop only ends the progress.
                hideProgress()
            }
            // Crop mode is left at once in both branches, before the background save finishes.
            viewModel.cropMode.value = false
            binding.cropImageView.setShowCropOverlay(false)
        }

        // Each new list replaces the adapter as a whole rather than updating it.
        viewModel.images.observe(this) { list ->
            binding.imagesList.adapter = ImageEditAdapter(list, viewModel, maxImages)
        }
        viewModel.cropMode.observe(this) { cropping ->
            binding.cropDoneButton.visibility = if (cropping) View.VISIBLE else View.GONE
        }
        // Each addImageRequest emission opens the same chooser shown on an empty first launch.
        viewModel.addImageRequest.observe(this) { showImageChooser() }
        viewModel.selectedImage.observe(this, UiObserver(5, this))
        viewModel.currentImage.observe(this, FragmentObserver(5, this))
        viewModel.loading.observe(this, EventObserver(5, this))
        viewModel.hasSelection.observe(this, TypedObserver(5, this))
        viewModel.editing.observe(this, UiDispatchObserver(7, this))

        // The chooser opens by itself only when the view model holds no images, so a recreated
        // activity whose retained view model still has its list does not show it again.
        if (viewModel.images.value.isNullOrEmpty()) {
            showImageChooser()
        }
    }

    private fun showImageChooser() {
        val chooser = ImageChooserDialog()
        // The chosen source goes to ImageSourceHandler with this activity; the dialog is tagged
        // with its class's simple name.
        chooser.onSourceSelected = ImageSourceHandler(this)
        chooser.show(supportFragmentManager, ImageChooserDialog::class.java.simpleName)
    }

    /**
     * The camera writes to a new file shared through the file provider; the gallery returns a
     * content uri.
     */
    fun createIntent(camera: Boolean): Intent = if (camera) {
        // photoFile is replaced before the intent is built, so each shot gets a fresh name of the
        // form photo<millis>.jpg.
        photoFile = createImageFile("photo" + System.currentTimeMillis() + ".jpg")
        Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(
                MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(this, fileProviderAuthority, photoFile)
            )
            .addFlags(flags)
    } else {
        // CATEGORY_OPENABLE limits the picker to images that can be opened as a stream.
        Intent(Intent.ACTION_GET_CONTENT)
            .setType("image/*")
            .addCategory(Intent.CATEGORY_OPENABLE)
            .addFlags(flags)
    }

    /** A file in the app's pictures folder (the files folder when there is no external one). */
    fun createImageFile(fileName: String): File {
        // getExternalFilesDir returns null when shared storage is unavailable, and then the
        // internal files directory is used.
        val dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: filesDir
        // Creates the folder if needed; a false result, as when it already exists, is ignored.
        dir.mkdirs()
        // Only the File object is made; nothing exists on disk until something writes to it.
        return File(dir, fileName)
    }

    /**
     * Registers an image already on disk: the path becomes a file uri for display, and the File is
     * passed along with it.
     */
    fun addImagePath(path: String) {
        val file = File(path)
        viewModel.addImage(Uri.fromFile(file), file)
    }

    fun showProgress() {
        binding.progressBar.visibility = View.VISIBLE
    }

    /**
     * Clears the bar and the loading flag together, keeping the two in step.
     */
    private fun hideProgress() {
        binding.progressBar.visibility = View.GONE
        viewModel.loading.value = false
    }

    /** Shows an image in the crop view; null clears it. */
    fun showImage(imageEdit: ImageEdit?) {
        // A null image empties the crop view and ends any loading.
        if (imageEdit == null) {
            binding.cropImageView.setImageBitmap(null)
            hideProgress()
            return
        }
        // Loading is set before the async load; the set-image listener in initViews hides the
        // progress when the load completes.
        viewModel.loading.value = true
        binding.cropImageView.setImageUriAsync(imageEdit.uri)
    }

    /** The selection changed: the newly selected image is the one edited. */
    fun onImageEdited(imageEdit: ImageEdit?) {
        showImage(imageEdit)
    }

    /** Leaves crop mode and brings back the delete tools once an image is selected. */
    fun finishEditing() {
        // Hides the crop overlay along with crop mode and shows the delete area; findItem can
        // return null for the delete item, hence the ?. before isVisible.
        viewModel.cropMode.value = false
        binding.cropImageView.setShowCropOverlay(false)
        binding.deleteArea.visibility = View.VISIBLE
        binding.toolbar.menu.findItem(R.id.delete_menu)?.isVisible = true
    }
}
