package app.main;

import android.view.MenuItem;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.k1_2;

import app.auth.network.AuthRepository;
import app.auth.network.DeleteUserJob;
import app.classes.remote.ClassesRepository;
import app.core.State;
import app.imageedit.DeleteImageListener;
import app.imageedit.DismissDialogListener;

import aq.d0_2;
import aq.p0_2;

import bn.w;

import cache.ClassCache;

import com.branelor.agwsria.R;
import com.branelor.app.main.activity.MainActivity;
import com.branelor.image_editor.ImageEditorActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

import editorbinding.ImageEditorBinding;

import app.core.DateParser;

/**
 * The same instance handles either a permission result, a toolbar menu click or a supplier call,
 * so host must match the entry point used.
 */
public final class ClickHandler implements androidx.activity.result.b_2, Toolbar.OnMenuItemClickListener, bi.a_2.a_3 {
    public final Object host;

    @Override
    public final void a(Object obj) {
        MainActivity mainActivity = (MainActivity) this.host;
        Boolean isGranted = (Boolean) obj;
        int zeroIndex = MainActivity.ZERO_INDEX;
        mn.i_2.f(mainActivity, "this$0");
        mn.i_2.e(isGranted, "isGranted");
        if (isGranted.booleanValue()) {
            // A missing progress state counts as false, so nothing is cleared.
            State state = (State) mainActivity.getMainViewModel().isProgressLoading.d();
            if (DateParser.isTrue(state != null ? (Boolean) state.getData() : null)) {
                MainActivityViewModel viewModel = mainActivity.getMainViewModel();
                AuthRepository authRepository = viewModel.authRepository;
                d0_2 scope = k1_2.J(viewModel);
                authRepository.getClass();
                // The user deletion is launched on the view model's scope and is not awaited; the
                // local caches below are cleared straight away.
                ui.b_2.n(scope, p0_2.b, 0, new DeleteUserJob(authRepository, null), 2);
                ClassesRepository classesRepository = viewModel.classesRepository;
                classesRepository.classState.setValue(ClassesRepository.EMPTY_CLASS_STATE);
                classesRepository.classList.setValue(w.t);
                ClassCache cache = classesRepository.cache;
                // Both cache slots are nulled so the next read refetches instead of showing the
                // previous classes.
                cache.first = null;
                cache.second = null;
                viewModel.roomsInfoRepository.clear();
            }
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        ImageEditorActivity imageEditorActivity = (ImageEditorActivity) this.host;
        int initialValue = ImageEditorActivity.INITIAL_VALUE;
        mn.i_2.f(imageEditorActivity, "this$0");
        int itemId = item.getItemId();
        // Delete only opens a confirmation; the image is removed by DeleteImageListener when yes
        // is chosen.
        if (itemId == R.id.delete_menu) {
            vj.b_2 builder = new vj.b_2(imageEditorActivity);
            builder.a.d = imageEditorActivity.getResources().getString(R.string.delete_image_title);
            builder.a.f = imageEditorActivity.getResources().getString(R.string.delete_image_text);
            DismissDialogListener noListener = new DismissDialogListener();
            AlertController.AlertParams negativeParams = builder.a;
            negativeParams.i = negativeParams.a.getText(R.string.no);
            builder.a.j = noListener;
            DeleteImageListener yesListener = new DeleteImageListener(imageEditorActivity);
            AlertController.AlertParams positiveParams = builder.a;
            positiveParams.g = positiveParams.a.getText(R.string.yes);
            builder.a.h = yesListener;
            builder.a().show();
        } else if (itemId != R.id.crop_menu) {
            // Rotate stays disabled until the loading observer enables it again, which guards
            // against taps while the image is being re-cropped.
            if (itemId == R.id.rotate_menu) {
                ((ImageEditorBinding) imageEditorActivity.getBinding()).toolbar.getMenu().findItem(R.id.rotate_menu).setEnabled(false);
                ((ImageEditorBinding) imageEditorActivity.getBinding()).cropImageView.e(-90);
                ((ImageEditorBinding) imageEditorActivity.getBinding()).cropImageView.getCroppedImageAsync();
            }
        } else if (!((ImageEditorBinding) imageEditorActivity.getBinding()).cropImageView.L) {
            imageEditorActivity.getEditorViewModel().cropMode.k(Boolean.TRUE);
            ((ImageEditorBinding) imageEditorActivity.getBinding()).cropImageView.setShowCropOverlay(true);
            ((ImageEditorBinding) imageEditorActivity.getBinding()).cropImageView.setGuidelines(CropImageView.Guidelines.ON);
        }
        // Every item, known or not, is reported as handled.
        return true;
    }

    @Override
    public final Object d() {
        // host must implement ai.d_2 for this path.
        return ((ai.d_2) this.host).g();
    }

    public ClickHandler(Object obj) {
        this.host = obj;
    }
}
