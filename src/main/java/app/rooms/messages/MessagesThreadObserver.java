/*
 * One observer class serves two LiveData streams, chosen by type. Type 0 receives the thread mode
 * and rebuilds the toolbar header and menu. Any other type receives a WorkInfo and reacts to
 * failed work. In the header branch the name, participant label and ward summary are each read
 * from the view model's currently selected thread, so that value must be set before the mode
 * changes if the header is to show data.
 */
package app.rooms.messages;

import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;
import androidx.work.WorkInfo;

import binding.MessagesThreadBinding;
import com.branelor.agwsria.R;
import com.branelor.rooms.message_thread.ui.MessagesThreadFragment;
import com.branelor.rooms.message_thread.ui.models.ThreadUI;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import app.core.DateParser;

import java.util.List;

public final class MessagesThreadObserver implements Observer<Object> {
    /**
     * Chooses the branch in onChanged, so it must match the kind of object that branch casts the
     * incoming value to.
     */
    public final int type;
    public final MessagesThreadFragment fragment;

    public MessagesThreadObserver(
            MessagesThreadFragment messagesThreadFragment,
            int type) {

        this.type = type;
        this.fragment = messagesThreadFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (type) {
            case 0: {
                MessagesThreadFragment this$0 = this.fragment;
                MessagesThreadViewModel.ThreadMode state = (MessagesThreadViewModel.ThreadMode) obj;
                int i = MessagesThreadFragment.ARG_POSITION;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // A null mode maps to -1. Any mode that the switch map does not send to 1 clears
                // the toolbar menu and leaves the header text as it was.
                if ((state == null ? -1 : MessagesThreadFragment.EnumSwitchMaps.stateSwitchMap[state.ordinal()]) != 1) {
                    ((MessagesThreadBinding) this$0.getBinding()).toolbar.getMenu().clear();
                    return;
                }

                TextView threadNameView = ((MessagesThreadBinding) this$0.getBinding()).threadNameText;
                ThreadUI threadUI = this$0.getViewModel().getMutableSelectedThread().getValue();
                threadNameView.setText(threadUI != null ? threadUI.threadName() : null);
                TextView participantView = ((MessagesThreadBinding) this$0.getBinding()).participantTypeText;
                ThreadUI threadUI2 = this$0.getViewModel().getMutableSelectedThread().getValue();
                Integer participantRole = threadUI2 != null ? threadUI2.participantRole() : null;
                // If DateParser.isPresent rejects the role, the role is dropped and the
                // student_type string resource becomes the label.
                if (!DateParser.isPresent(participantRole)) {
                    participantRole = null;
                }

                Integer studentType = Integer.valueOf(R.string.student_type);
                // The chosen integer is passed to getText, so participantRole must be a valid
                // string resource id.
                int intValue = (participantRole == null ? studentType : participantRole).intValue();
                String participantText = this$0.getResources().getText(intValue).toString();
                ThreadUI threadUI3 = this$0.getViewModel().getMutableSelectedThread().getValue();
                String wards = threadUI3 != null ? threadUI3.getWards() : null;
                // Wards are split on commas without trimming, so "A, B" yields "A" and " B".
                List wardList = wards != null ? StringsKt.split(wards, new String[]{","}, false, 0) : null;
                // Ward summarising happens only when the resolved label equals the guardian_type
                // string and the ward count, taken through DateParser.orZero, is above two.
                if (Intrinsics.areEqual(participantText, this$0.getString(R.string.guardian_type)) && DateParser.orZero(wardList != null ? Integer.valueOf(wardList.size()) : null) > 2) {
                    List firstWards;
                    List shownWards;
                    // The first two wards are copied into a mutable list so that a count suffix
                    // can be appended. Example: "A,B,C,D" gives [A, B], then "+2" (the count from
                    // orZero, 4, minus 2) is added, and the joined label reads "A, B, +2".
                    if (wardList == null || (firstWards = wardList.subList(0, 2)) == null || (shownWards = CollectionsKt.toMutableList(firstWards)) == null) {
                        shownWards = null;
                    }
                    if (shownWards != null) {
                        shownWards.add("+" + (DateParser.orZero(wardList != null ? Integer.valueOf(wardList.size()) : null) - 2));
                    }
                    if (shownWards == null) {
                        shownWards = CollectionsKt.emptyList();
                    }
                    // A limit of -1 means no truncation, so the "..." marker never appears.
                    participantText = CollectionsKt.joinToString(shownWards, ", ", "", "", -1, "...", null);
                }
                // After the label is set, the attachments menu is inflated and its item is wired
                // to ThreadMenuClickListener, which reads the thread id only when clicked.
                participantView.setText(participantText);
                ((MessagesThreadBinding) this$0.getBinding()).toolbar.inflateMenu(R.menu.messages_attachments_menu);
                ((MessagesThreadBinding) this$0.getBinding()).toolbar.getMenu().findItem(R.id.attachments_menu).setOnMenuItemClickListener(new ThreadMenuClickListener(this$0));
                return;
            }

            default: {
                MessagesThreadFragment this$0 = this.fragment;
                WorkInfo it = (WorkInfo) obj;
                int i = MessagesThreadFragment.ARG_POSITION;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Only FAILED work triggers anything, and every other state is ignored.
                if (it.getState() == WorkInfo.State.FAILED) {
                    MessagesThreadViewModel viewModel = this$0.getViewModel();
                    // FailedWorkCoroutine runs in the view model's own scope, so it is cancelled
                    // when the view model is cleared rather than when the fragment goes away.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FailedWorkCoroutine(viewModel));
                    return;
                }
                return;
            }
        }
    }
}
