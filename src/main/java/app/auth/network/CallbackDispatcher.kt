/*
 * Callback object that implements three listener interfaces and casts target to a concrete class
 * inside each one. Activity results drive image picking and camera capture for
 * ImageEditorActivity, and a task success with type 0 saves a device token through AuthRepository.
 * Toolbar clicks go to EventsFragment when type is 2 and to StaffFragment for any other type.
 * Because the casts happen at call time, a type and target that do not match fail with
 * ClassCastException. onActivityResult ignores type altogether.
 */
package app.auth.network

import android.app.SearchManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.system.ErrnoException
import android.util.Log
import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import com.branelor.agwsria.R
import com.branelor.image_editor.ImageEditorActivity
import com.branelor.media.events.ui.EventsFragment
import com.branelor.media.staff.ui.StaffFragment
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import app.events.ui.EventsFragmentResetLambda
import app.events.ui.EventsFragmentSelectionLambda
import filters.FiltersDialog
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import selection.SelectionDialogFragment
import app.staff.presentation.ClearSelectionLambda
import app.staff.presentation.StaffMenuExpandListener
import app.staff.presentation.StaffSearchListener
import app.staff.presentation.StaffSelectionLambda

/**
 * Callback shared by several listeners; [type] selects the behaviour where a listener has more than one.
 */
class CallbackDispatcher(val type: Int, val target: Any) :
    ActivityResultCallback<ActivityResult>,
    Toolbar.OnMenuItemClickListener,
    OnSuccessListener<Any?> {

    /**
     * resultCode -1 is RESULT_OK and 0 is RESULT_CANCELED; a cancel only closes the editor, with
     * an empty cancelled result, when no image has been collected yet.
     */
    override fun onActivityResult(result: ActivityResult) {
        val activity = target as ImageEditorActivity
        val resultCode = result.resultCode
        if (resultCode != -1) {
            if (resultCode == 0) {
                if (activity.viewModel.images.value.isNullOrEmpty()) {
                    activity.setResult(0, Intent())
                    activity.finish()
                }
            }
        } else {
            val intent = result.data
            if (intent != null) {
                // The result is treated as a camera capture when it carries no data URI or has the
                // capture action; the image is then read back from photoFile through the
                // FileProvider authority.
                val isCapture = intent.data == null || intent.action == "android.media.action.IMAGE_CAPTURE"
                val uri: Uri? = if (isCapture) {
                    FileProvider.getUriForFile(activity, activity.fileProviderAuthority, activity.photoFile)
                } else {
                    intent.data
                }
                // An errno cause on opening means the read permission is missing
                val needsPermission = try {
                    // The stream is opened only as a probe and closed at once; any exception other
                    // than FileNotFoundException counts as readable.
                    activity.contentResolver.openInputStream(uri!!)?.close()
                    false
                } catch (e: FileNotFoundException) {
                    e.cause is ErrnoException
                } catch (e: Exception) {
                    false
                }
                // 0 is PERMISSION_GRANTED, so the request is made only when the permission is
                // missing and the probe failed with an errno cause; the URI is stored on the
                // activity before requesting, with request code 0.
                if (activity.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != 0 && needsPermission) {
                    if (uri != null) {
                        activity.pendingUri = uri
                    }
                    activity.requestPermissions(arrayOf("android.permission.READ_EXTERNAL_STORAGE"), 0)
                }
                // When the URI is readable, its bytes are copied into a new timestamped file owned
                // by the app, and photoFile is switched to that copy before the crop view loads
                // the URI.
                if (!needsPermission) {
                    if (uri != null) {
                        val descriptor = activity.contentResolver.openFileDescriptor(uri, "r")
                        val input = FileInputStream(descriptor?.fileDescriptor)
                        val file = activity.createImageFile("photo" + System.currentTimeMillis() + ".jpg")
                        val output = FileOutputStream(file.absolutePath)
                        // The nested use blocks close output, input and descriptor in that order,
                        // even if the copy throws.
                        descriptor.use {
                            input.use {
                                output.use {
                                    val buffer = ByteArray(4096)
                                    while (true) {
                                        val read = input.read(buffer)
                                        // read returns -1 at end of stream; a partial chunk writes
                                        // only the bytes actually read, for example 1000 of the
                                        // 4096.
                                        if (read == -1) {
                                            break
                                        }
                                        output.write(buffer, 0, read)
                                    }
                                }
                            }
                        }
                        activity.photoFile = file
                    }
                    activity.binding.cropImageView.setImageUriAsync(uri)
                }
            } else {
                activity.photoFile.absolutePath
                // An OK result with no intent loads photoFile directly, as written by the camera.
                activity.binding.cropImageView.setImageUriAsync(Uri.fromFile(activity.photoFile))
            }
            // This runs for every OK result, including the branch that only requested permission,
            // so it checks whichever photoFile is current; an empty or missing file is never
            // added.
            if (activity.photoFile.exists() && activity.photoFile.length() > 0L) {
                activity.addImagePath(activity.photoFile.absolutePath)
            }
        }
    }

    /**
     * type 0 stores a fresh device token for the current user.
     */
    override fun onSuccess(result: Any?) {
        when (type) {
            0 -> {
                val repository = target as AuthRepository
                // A result that is not a String fails at this cast; the token is saved under the
                // user id current at that moment.
                val token = result as String
                repository.saveDeviceToken(repository.userId.value, token)
            }

        }
    }

    /**
     * Type 2 handles the events toolbar and every other type handles the staff toolbar; ids not
     * matched in a branch do nothing.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (type) {
            2 -> {
                val fragment = target as EventsFragment
                val itemId = item.itemId
                if (itemId == R.id.events_filter) {
                    // -1 is passed to the dialog when no filter is selected.
                    val selectedFilterId = fragment.viewModel.selectedFilter.value?.id ?: -1L
                    val fragmentManager = fragment.parentFragmentManager
                    val viewModel = fragment.viewModel
                    // Each view-model filter is converted through filterMapper into a dialog
                    // entry; a null list becomes an empty array.
                    val filters = viewModel.filters.value?.map { filter ->
                        viewModel.filterMapper.create(filter.name, filter.id)
                    } ?: emptyList()
                    val filterArray = filters.toTypedArray()
                    val dialog = FiltersDialog()
                    dialog.onFilterSelected = EventsFragmentSelectionLambda(fragment)
                    dialog.onFilterReset = EventsFragmentResetLambda(fragment)
                    val bundle = Bundle()
                    // The dialog receives the filter array and the selected id as arguments under
                    // these two keys.
                    bundle.putSerializable("filters", filterArray)
                    bundle.putLong("selected_filter_id", selectedFilterId)
                    dialog.arguments = bundle
                    dialog.show(fragmentManager, FiltersDialog::class.java.simpleName)
                } else if (itemId == R.id.menu_calendar) {
                    val viewModel = fragment.viewModel
                    // The first flag of the pair is inverted and the second is forced to true, so
                    // (false, false) becomes (true, true); a null current value posts null.
                    viewModel.mutableCalendarToggle.setValue(
                        viewModel.calendarToggle.value?.let { Pair(!it.first, true) }
                    )
                }
            }

            else -> {
                val fragment = target as StaffFragment
                val itemId = item.itemId
                if (itemId == R.id.menu_search) {
                    // The menu item and its SearchView are kept on the fragment, and the view is
                    // bound to the hosting activity's searchable configuration before the expand
                    // and query listeners are attached.
                    fragment.searchMenuItem = item
                    val searchView = fragment.searchMenuItem.actionView as SearchView
                    fragment.searchView = searchView
                    val searchManager = fragment.requireActivity().getSystemService("search") as SearchManager
                    searchView.setSearchableInfo(searchManager.getSearchableInfo(fragment.requireActivity().componentName))
                    fragment.searchMenuItem.setOnActionExpandListener(StaffMenuExpandListener(fragment))
                    fragment.searchView.setOnQueryTextListener(StaffSearchListener(fragment))
                } else if (itemId == R.id.menu_filter) {
                    val fragmentManager = fragment.parentFragmentManager
                    val title = fragment.resources.getString(R.string.staff_filter_title)
                    // Staff filters go to the dialog as stored, with no mapping step, unlike the
                    // events branch; a null list becomes empty.
                    val filters = (fragment.viewModel.filters.value ?: emptyList()).toTypedArray()
                    val selectedFilter = fragment.viewModel.selectedFilter.value
                    SelectionDialogFragment.show(
                        fragmentManager,
                        title,
                        filters,
                        selectedFilter?.id ?: -1L,
                        StaffSelectionLambda(fragment),
                        ClearSelectionLambda(fragment)
                    )
                }
            }
        }
        // The click is reported as handled for every item, including unmatched ones.
        return true
    }
}
