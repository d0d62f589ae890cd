package app.imageedit

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.helpers.NavigationViewModel
import extensions.orZero
import java.io.File

class ImageEditViewModel: NavigationViewModel() {

    private val mutableImages = MutableLiveData<ArrayList<ImageEdit>>()
    val images: LiveData<ArrayList<ImageEdit>>
        get() = mutableImages

    private val mutableSelectedImage = MutableLiveData<ImageEdit>()
    val selectedImage: LiveData<ImageEdit>
        get() = mutableSelectedImage

    private val mutableSelectedIndex = MutableLiveData<Int>()
    val selectedIndex: LiveData<Int>
        get() = mutableSelectedIndex

    private val mutableSelectedPosition = MutableLiveData<Int>()
    val selectedPosition: LiveData<Int>
        get() = mutableSelectedPosition

    private val mutableCurrentImage = MutableLiveData<ImageEdit>()
    val currentImage: LiveData<ImageEdit>
        get() = mutableCurrentImage

    private val mutableHasPrevious = MutableLiveData<Boolean>()
    val hasPrevious: LiveData<Boolean>
        get() = mutableHasPrevious

    private val mutableHasNext = MutableLiveData<Boolean>()
    val hasNext: LiveData<Boolean>
        get() = mutableHasNext

    private val mutableCanRotate = MutableLiveData<Boolean>()
    val canRotate: LiveData<Boolean>
        get() = mutableCanRotate

    private val mutableHasSelection = MutableLiveData<Boolean>()
    val hasSelection: LiveData<Boolean>
        get() = mutableHasSelection

    /** True while the crop window is shown over the current image. */
    val cropMode = MutableLiveData(false)

    /** True while an image is being loaded, cropped or saved; the editor's menu waits for it. */
    val loading = MutableLiveData(false)

    /** True while the editor holds images; false once the last one is removed. */
    private val mutableEditing = MutableLiveData<Boolean>()
    val editing: LiveData<Boolean>
        get() = mutableEditing

    /** The position of the empty slot tapped to add one more image. */
    private val mutableAddImageRequest = MutableLiveData<Int>()
    val addImageRequest: LiveData<Int>
        get() = mutableAddImageRequest

    fun requestAddImage(position: Int) {
        mutableAddImageRequest.value = position
    }

    /**
     * Appends a picked or captured image at the end of the list and selects it.
     */
    fun addImage(uri: Uri, imageFile: File?) {
        val list = mutableImages.value ?: ArrayList()
        val imageEdit = ImageEdit(uri, "", "", false, list.size, imageFile)
        list.add(imageEdit)
        mutableImages.value = list
        mutableSelectedPosition.value = imageEdit.position
        mutableHasSelection.value = true
        mutableEditing.value = true
        selectImage(imageEdit)
    }

    /** Keeps the description typed for the current image. */
    fun updateDescription(description: String) {
        mutableCurrentImage.value?.imageDescription = description
    }

    /**
     * Removal always reselects the first remaining image, whatever was selected before.
     */
    fun removeImage(position: Int){
        //Truly remove the image off the list
        if(mutableImages.value?.isNotEmpty() == true) {
            // Throws if position is outside the list.
            mutableImages.value?.removeAt(position)

            //Refresh the data on another one for the adapter to detect change in quantity
            mutableImages.postValue(images.value)
        }

        // Selection state is recalculated after removal so hasSelection becomes false once the
        // list is empty.
        if(mutableImages.value?.isNotEmpty() == true){
            //Deselect previously selected
            mutableImages.value?.find { imageEdit ->
                imageEdit.selected
            }?.selected = false

            //Select first image
            mutableImages.value?.first()?.selected = true
            mutableSelectedPosition.value = 0
            mutableCurrentImage.value = mutableImages.value?.first()

            //Refresh the data on another one for the adapter to detect change in quantity
            mutableImages.postValue(images.value)

            //Make has selection true
            mutableHasSelection.value = true
        }else{
            //Make has selection false
            mutableHasSelection.value = false
            mutableEditing.value = false
        }

    }

    /**
     * Replaces the image at the selected position with the saved file, keeping the current
     * description and clearing the web URL so the display path becomes the file.
     */
    fun onImageSaved(imageUri: Uri, imageFile: File){
        //Grab the currently edited image
        var imageEdit = mutableImages.value?.get(mutableSelectedPosition.value.orZero())

        //Set its URI & desc. to the currently edited value
        imageEdit?.uri = imageUri
        imageEdit?.imageDescription = mutableCurrentImage.value?.imageDescription ?: ""
        imageEdit?.imageFile = imageFile
        imageEdit?.imageWebUrl = ""
        imageEdit?.position = mutableSelectedPosition.value.orZero()

        //Update the selected image's value
        if(imageEdit != null) {
            mutableImages.value?.set(
                mutableSelectedPosition.value.orZero(),
                imageEdit
            )
        }

        //Refresh the data on another one for the adapter to detect change in quantity
        mutableImages.value = images.value

        //Updated the selected image to the current value
        selectImage(mutableImages.value?.get(mutableSelectedPosition.value.orZero()))
    }

    /**
     * Passing null clears the current image and deselects everything.
     */
    fun selectImage(imageEdit: ImageEdit?) {
        //Make the new image the current image edit object value
        mutableCurrentImage.value = imageEdit

        //Go through all the currently selected images and deselect them
        mutableImages.value?.filter {
            it.selected
        }?.forEach { it.selected = false }

        mutableImages.value?.find {
            // Matching needs both path and position because the same path can appear more than
            // once.
            it.getDisplayPath() == imageEdit?.getDisplayPath() && it.position == imageEdit?.position
        }?.selected = true

        //Make the new actual selected one as well
        mutableSelectedPosition.postValue(mutableImages.value
            ?.find {
                it.getDisplayPath() == imageEdit?.getDisplayPath() && it.selected
            }?.position)

        //Directly set another variable for the silly adapter to pick up changes properly
        mutableSelectedImage.value = imageEdit

        //Refresh the data on another one for the adapter to detect change in quantity
        mutableImages.postValue(images.value)
    }
}
