/*
 * Holds any host object, and d returns the host's g result after a cast, so a host of another type
 * throws ClassCastException. deleteConfirmation fills the builder's AlertController.AlertParams
 * for a delete dialog: a title and a message from string resources, a No button with noListener
 * and a Yes button with yesListener.
 */
package app.main;

// Library code that the first commit merged into ClickHandler, kept here word for word and left
// out of the build (excluded-sources.txt): a library supplier's get (d, on the stripped interface
// bi.a_2.a_3, the same one Firebase's initializer uses) and AppCompat's AlertDialog.Builder
// setTitle, setMessage, setNegativeButton and setPositiveButton as R8 inlined them into the delete
// confirmation (writes to the builder's AlertController.AlertParams). The libraries ship these;
// ClickHandler now calls the builder's methods.
import androidx.appcompat.app.AlertController;

import app.imageedit.DeleteImageListener;
import app.imageedit.DismissDialogListener;

import com.branelor.agwsria.R;
import com.branelor.image_editor.ImageEditorActivity;

public final class ClickHandler implements bi.a_2.a_3 {
    public final Object host;

    @Override
    public final Object d() {
        // host must implement ai.d_2 for this path.
        return ((ai.d_2) this.host).g();
    }

    // The inlined builder calls of onMenuItemClick's delete branch.
    static void deleteConfirmation(vj.b_2 builder, ImageEditorActivity imageEditorActivity, DismissDialogListener noListener, DeleteImageListener yesListener) {
            builder.a.d = imageEditorActivity.getResources().getString(R.string.delete_image_title);
            builder.a.f = imageEditorActivity.getResources().getString(R.string.delete_image_text);
            AlertController.AlertParams negativeParams = builder.a;
            // Button texts come through getText and stay CharSequences, while the title and
            // message are read as Strings from the activity's resources.
            negativeParams.i = negativeParams.a.getText(R.string.no);
            builder.a.j = noListener;
            AlertController.AlertParams positiveParams = builder.a;
            positiveParams.g = positiveParams.a.getText(R.string.yes);
            builder.a.h = yesListener;
    }

    public ClickHandler(Object obj) {
        this.host = obj;
    }
}
