/*
 * Handles two kinds of callbacks for whichever screen is passed in as host. As an activity-result
 * callback it expects a MainActivity and a Boolean result, and as a toolbar menu listener it
 * expects an ImageEditorActivity; a host of the wrong type fails with a ClassCastException on the
 * first cast. A granted result while the main view model's progress state is set starts an
 * account-deletion job and clears class and room data in the repositories. Menu clicks drive the
 * image editor's delete, crop and rotate actions.
 */
package app.main;

import android.view.MenuItem;

import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelKt;
import androidx.activity.result.ActivityResultCallback;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.auth.network.AuthRepository;
import app.auth.network.DeleteUserJob;
import app.classes.remote.ClassesRepository;
import app.core.State;
import app.imageedit.DeleteImageListener;
import app.imageedit.DismissDialogListener;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import kotlin.collections.CollectionsKt;

import java.util.Map;

import com.branelor.agwsria.R;
import com.branelor.app.main.activity.MainActivity;
import com.branelor.image_editor.ImageEditorActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

import editorbinding.ImageEditorBinding;

import app.core.DateParser;

public final class ClickHandler implements ActivityResultCallback, Toolbar.OnMenuItemClickListener {
    /**
     * Untyped so one class can serve both hosts; each callback casts it to the type it needs.
     */
    public final Object host;

    @Override
    public final void onActivityResult(Object obj) {
        MainActivity mainActivity = (MainActivity) this.host;
        Boolean isGranted = (Boolean) obj;
        int zeroIndex = MainActivity.ZERO_INDEX;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        Intrinsics.checkNotNullExpressionValue(isGranted, "isGranted");
        // Nothing happens on a denied result; a null result has already thrown in the check above.
        if (isGranted.booleanValue()) {
            State state = (State) mainActivity.getMainViewModel().isProgressLoading.getValue();
            if (DateParser.isTrue(state != null ? (Boolean) state.getData() : null)) {
                MainActivityViewModel viewModel = mainActivity.getMainViewModel();
                AuthRepository authRepository = viewModel.authRepository;
                CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
                authRepository.getClass();
                // The deletion job runs asynchronously on the IO dispatcher inside the view
                // model's scope, so the resets below run at once on the calling thread without
                // waiting for it, and the job is cancelled if the view model is cleared.
                BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new DeleteUserJob(authRepository, null));
                ClassesRepository classesRepository = viewModel.classesRepository;
                // Clears the selected class, the class list and the per-teacher cache so none of
                // the loaded class data is left in the repository.
                classesRepository.selectedClassState.setValue(ClassesRepository.EMPTY_CLASS_STATE);
                classesRepository.classesState.setValue(CollectionsKt.emptyList());
                Map cache = classesRepository.classesByTeacherCache;
                cache.clear();
                viewModel.getRoomsInfoRepository().reset();
            }
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        ImageEditorActivity imageEditorActivity = (ImageEditorActivity) this.host;
        int initialValue = ImageEditorActivity.INITIAL_VALUE;
        Intrinsics.checkNotNullParameter(imageEditorActivity, "this$0");
        int itemId = item.getItemId();
        // Deletion goes through a confirmation dialog: No only dismisses it, and Yes hands off to
        // DeleteImageListener.
        if (itemId == R.id.delete_menu) {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(imageEditorActivity);
            builder.setTitle(imageEditorActivity.getResources().getString(R.string.delete_image_title));
            builder.setMessage(imageEditorActivity.getResources().getString(R.string.delete_image_text));
            DismissDialogListener noListener = new DismissDialogListener();
            builder.setNegativeButton(R.string.no, noListener);
            DeleteImageListener yesListener = new DeleteImageListener(imageEditorActivity);
            builder.setPositiveButton(R.string.yes, yesListener);
            builder.create().show();
        } else if (itemId != R.id.crop_menu) {
            // The rotate item is disabled before rotating so it cannot be tapped again while the
            // asynchronous crop started two lines down runs; EventObserver's loading branch
            // enables it again when loading is false.
            if (itemId == R.id.rotate_menu) {
                ((ImageEditorBinding) imageEditorActivity.getBinding()).toolbar.getMenu().findItem(R.id.rotate_menu).setEnabled(false);
                ((ImageEditorBinding) imageEditorActivity.getBinding()).cropImageView.rotateImage(-90);
                ((ImageEditorBinding) imageEditorActivity.getBinding()).cropImageView.getCroppedImageAsync();
            }
        } else if (!((ImageEditorBinding) imageEditorActivity.getBinding()).cropImageView.isShowCropOverlay()) {
            // Reached only for the crop item while the overlay is hidden; a tap with the overlay
            // already showing changes nothing.
            imageEditorActivity.getEditorViewModel().getCropMode().setValue(Boolean.TRUE);
            ((ImageEditorBinding) imageEditorActivity.getBinding()).cropImageView.setShowCropOverlay(true);
            ((ImageEditorBinding) imageEditorActivity.getBinding()).cropImageView.setGuidelines(CropImageView.Guidelines.ON);
        }
        // Every item, unknown ids included, is reported as handled.
        return true;
    }


    public ClickHandler(Object obj) {
        this.host = obj;
    }
}
