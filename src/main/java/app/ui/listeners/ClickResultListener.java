/*
 * Serves as one callback object for several unrelated interfaces. These cover activity results for
 * two message-thread fragments, a cursor function for EventStore, a task-completion hook, a store
 * section, a scroll handler and a toolbar menu handler. target holds the object each callback
 * works on, and each callback casts it to the type it needs. The creator must therefore pair each
 * use with a target of the matching type, or the call fails with ClassCastException. The callbacks
 * other than onActivityResult ignore kind.
 */
package app.ui.listeners;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import app.documents.ui2.ActionDocumentPreviewFragmentToDocumentsShareFragment;
import app.documents.ui2.DocumentPreviewFragmentArgs;
import app.helpers.AppHelpers;
import app.helpers.NavigationViewModel;
import app.rooms.messages.AttachmentsDownloadListener;
import app.rooms.messages.DocumentDownloadListener;

import com.branelor.agwsria.R;
import com.branelor.materials.documents.ui.DocumentPreviewFragment;
import com.branelor.materials.documents.ui.models.DocumentsFileUI;
import com.branelor.rooms.message_thread.ui.MessagesThreadAttachmentsFragment;
import com.branelor.rooms.message_thread.ui.MessagesThreadFragment;

import format.StoreFormat;

import java.util.WeakHashMap;
import java.util.concurrent.ScheduledFuture;

import kotlin.jvm.internal.Intrinsics;

import metrics.DroppedEvent;

import store.EventStore;
import store.StoreAction;

import sync.SyncGuard;

import tasks.CompletionListener;
import tasks.Task;

import threadbinding.MessagesThreadBinding;

import views.ViewAnimator;
import views.ViewSupport;

// One listener class for several callbacks; kind selects the behaviour of onActivityResult
public final class ClickResultListener implements NestedScrollView.c_2, Toolbar.OnMenuItemClickListener, ActivityResultCallback<ActivityResult>, SyncGuard.Section, EventStore.Function, CompletionListener {

    public final int kind;

    public final Object target;

    public ClickResultListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        try {
            switch (this.kind) {
                // Kind 2 serves MessagesThreadAttachmentsFragment; every other kind falls to the
                // MessagesThreadFragment branch.
                case 2:
                    MessagesThreadAttachmentsFragment attachmentsFragment = (MessagesThreadAttachmentsFragment) this.target;
                    int defaultValue = MessagesThreadAttachmentsFragment.defaultValue;
                    Intrinsics.checkNotNullParameter(attachmentsFragment, "this$0");
                    // The download starts only when result.t equals -1 and the returned intent
                    // carries a Uri. A -1 result with no intent or no Uri does nothing, while any
                    // other result cancels the pending download of the selected attachment.
                    if (result != null && result.t == -1) {
                        Intent intent = result.u;
                        if (intent != null) {
                            Uri data = intent.getData();
                            if (data != null) {
                                // The Uri is opened in write mode "w", and the descriptor goes to
                                // the adapter together with the attachment name and an
                                // AttachmentsDownloadListener.
                                attachmentsFragment.attachmentAdapter.download(attachmentsFragment.selectedAttachmentName, attachmentsFragment.c0().getContentResolver().openFileDescriptor(data, "w"), new AttachmentsDownloadListener(attachmentsFragment));
                            }
                        }
                    } else {
                        attachmentsFragment.adapter.cancelDownload(attachmentsFragment.selectedAttachmentName);
                    }
                    break;
                default:
                    MessagesThreadFragment threadFragment = (MessagesThreadFragment) this.target;
                    int argPosition = MessagesThreadFragment.ARG_POSITION;
                    Intrinsics.checkNotNullParameter(threadFragment, "this$0");
                    // The same rules apply as for kind 2, except that a result other than -1 shows
                    // an error snackbar instead of cancelling.
                    if (result != null && result.t == -1) {
                        Intent resultIntent = result.u;
                        if (resultIntent != null) {
                            Uri resultData = resultIntent.getData();
                            if (resultData != null) {
                                threadFragment.attachmentsBinder.download(threadFragment.lastAttachmentName, threadFragment.c0().getContentResolver().openFileDescriptor(resultData, "w"), new DocumentDownloadListener(threadFragment));
                            }
                        }
                    } else {
                        View root = ((MessagesThreadBinding) threadFragment.getBinding()).root;
                        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                        AppHelpers.showResSnackbar(root, R.string.error_message, true, 12);
                    }
                    break;
            }
        } catch (Throwable thrown) {
            // openFileDescriptor declares a checked exception; it is passed on unchanged
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Object apply(Object obj) {
        EventStore eventStore = (EventStore) this.target;
        Cursor cursor = (Cursor) obj;
        StoreFormat defaultFormat = EventStore.DEFAULT_FORMAT;
        eventStore.getClass();
        // moveToNext starts before the first row, so each row is visited once; an empty cursor
        // records nothing.
        while (cursor.moveToNext()) {
            // Column 0 must hold an int event id and column 1 a string; every row is recorded with
            // the reason MAX_RETRIES_REACHED.
            int eventId = cursor.getInt(0);
            String str = cursor.getString(1);
            eventStore.recordDropped(eventId, DroppedEvent.Reason.MAX_RETRIES_REACHED, str);
        }
        // Always returns null; the only effect is the recorded drops.
        return null;
    }

    @Override
    public final void onComplete(Task task) {
        ((ScheduledFuture) this.target).cancel(false);
    }

    @Override
    public final Object execute() {
        // Runs the wrapped store action and returns its result unchanged.
        return ((StoreAction) this.target).perform();
    }

    @Override
    public final void c(NestedScrollView scrollView, int offset) {
        View view = (View) this.target;
        // A positive offset lifts the view to 20, a zero offset flattens it to 0, and a negative
        // offset changes nothing. Each set is skipped when the elevation already matches. Example:
        // offset 40 sets 20 once, later positive offsets leave it alone, and returning to 0 sets
        // 0.
        if (offset > 0) {
            WeakHashMap<View, ViewAnimator> weakHashMap = ViewSupport.animators;
            if (ViewSupport.Compat.getElevation(view) != 20.0f) {
                ViewSupport.Compat.setElevation(view, 20.0f);
                return;
            }
        }
        if (offset == 0) {
            WeakHashMap<View, ViewAnimator> weakHashMap2 = ViewSupport.animators;
            if (ViewSupport.Compat.getElevation(view) != 0.0f) {
                ViewSupport.Compat.setElevation(view, 0.0f);
            }
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem it) {
        DocumentPreviewFragment previewFragment = (DocumentPreviewFragment) this.target;
        int defaultFlags = DocumentPreviewFragment.DEFAULT_FLAGS;
        Intrinsics.checkNotNullParameter(previewFragment, "this$0");
        int itemId = it.getItemId();
        // Only the more item navigates, opening the share screen for the previewed file with the
        // flag false. Every item returns true, so any click counts as handled.
        if (itemId == R.id.menu_more) {
            NavigationViewModel viewModel = previewFragment.getViewModel();
            DocumentsFileUI file = ((DocumentPreviewFragmentArgs) previewFragment.navArgs.getValue()).file;
            Intrinsics.checkNotNullParameter(file, "file");
            viewModel.navigateTo(new ActionDocumentPreviewFragmentToDocumentsShareFragment(file, false));
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
