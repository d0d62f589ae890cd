/*
 * One listener class serves seven click actions. The type id picks a branch, and the target object
 * is cast to the type that branch expects, so the id and the object must be paired correctly at
 * construction or the cast throws. The branches toggle an assignment row, run a Kotlin callback,
 * act on a web view fragment, pick the camera as an image source, cancel a download, call j0 on a
 * roster fragment, and forward an attach click.
 */
package app.classwork.ui;

import android.app.Dialog;
import android.app.DownloadManager;
import android.view.View;

import androidx.fragment.app.o_2;
import androidx.lifecycle.u0_2;

import app.imageedit.ImageChooserDialog;
import app.questions.RosterListFragment;
import com.branelor.core_ui.webview.WebViewFragment;
import com.branelor.materials.documents.ui.DownloadFileDialog;
import com.branelor.rooms.message_thread.ui.sender_box.SenderCenterBox;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ClickHandler implements View.OnClickListener {
    // Selects which click action this listener performs on the target
    public final int typeId;
    public final Object target;

    public ClickHandler(int i, Object obj) {
        this.typeId = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.typeId) {
            case 0:
                // Id 0 expects an assignment view holder and only delegates to its
                // updateCollapseVisibility.
                ClassworkListAdapter.AssignmentViewHolder assignmentViewHolder = (ClassworkListAdapter.AssignmentViewHolder) this.target;
                assignmentViewHolder.updateCollapseVisibility();
                return;
            case 1:
                Function0 click = (Function0) this.target;
                click.invoke();
                return;
            case 2:
                WebViewFragment webViewFragment = (WebViewFragment) this.target;
                int i = WebViewFragment.defaultState;
                // Id 2 calls p on whatever u0_2.g returns for the fragment; the click does nothing
                // else.
                u0_2.g(webViewFragment).p();
                return;
            case 3:
                ImageChooserDialog imageChooserDialog = (ImageChooserDialog) this.target;
                int i2 = ImageChooserDialog.DEFAULT_FLAGS;
                Function1<? super ImageChooserDialog.ImageSource, Unit> function1 = imageChooserDialog.onSourceSelected;
                if (function1 != null) {
                    // The callback receives CAMERA first, and i0 is called on the dialog only
                    // after the callback returns.
                    function1.invoke(ImageChooserDialog.ImageSource.CAMERA);
                    imageChooserDialog.i0();
                    return;
                }
                // An unassigned callback makes the Kotlin runtime throw
                // UninitializedPropertyAccessException naming onSelectedOption; the throw null
                // after it is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("onSelectedOption");
                throw null;
            case 4:
                DownloadFileDialog downloadFileDialog = (DownloadFileDialog) this.target;
                int i3 = DownloadFileDialog.DEFAULT_INDEX;
                DownloadManager downloadManager = downloadFileDialog.downloadManager;
                if (downloadManager != null) {
                    // DownloadManager.remove cancels the download with this id and deletes any
                    // partial or finished file; the dialog in C0 is dismissed afterwards only if
                    // it is set.
                    downloadManager.remove(downloadFileDialog.downloadId);
                    Dialog dialog = downloadFileDialog.C0;
                    if (dialog != null) {
                        dialog.dismiss();
                        return;
                    }
                    return;
                }
                // A null downloadManager throws the Kotlin uninitialized-property error instead of
                // silently skipping the removal.
                Intrinsics.throwUninitializedPropertyAccessException("downloadManager");
                throw null;
            case 5:
                o_2 dialogFragment = (RosterListFragment) this.target;
                int i4 = RosterListFragment.DEFAULT_STATE;
                // The RosterListFragment is handled through its o_2 supertype so that j0 can be
                // called with both arguments false.
                dialogFragment.j0(false, false);
                return;
            default:
                SenderCenterBox senderCenterBox = (SenderCenterBox) this.target;
                int i5 = SenderCenterBox.DEFAULT_FLAG;
                SenderCenterBox.SenderListener senderListener = senderCenterBox.listener;
                // With no listener set the attach click does nothing, unlike the camera and
                // download branches, which throw when their field is unset.
                if (senderListener != null) {
                    senderListener.onAttachClicked();
                    return;
                }
                return;
        }
    }
}
