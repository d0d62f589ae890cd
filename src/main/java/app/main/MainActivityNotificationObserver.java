/*
 * Observes two streams for the main activity, chosen by the case index. In case 0, a non-null
 * Boolean copies the launch intent's room id, content and content type into the main view model.
 * It then picks a startup sequence of device id check, media setup, pending-content parsing or
 * first-class selection, based on organisation selection, single-feature mode and login state. Any
 * other index receives a RoomIdentifier. Without login it clicks the sign-in button; otherwise it
 * switches to the rooms navigation graph and opens the stream, classwork or chat destination for
 * that room.
 */
package app.main;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import databinding.MainActivityBinding;

import com.branelor.agwsria.R;
import com.branelor.app.main.activity.MainActivity;

import app.core.State;

import app.core.DateParser;

public final class MainActivityNotificationObserver implements Observer {
    public final int caseIndex;
    public final MainActivity activity;

    public MainActivityNotificationObserver(MainActivity mainActivity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.caseIndex) {
            case 0:
                MainActivity mainActivity = this.activity;
                Boolean bool = (Boolean) obj;
                if (bool != null) {
                    MainActivityViewModel mainViewModel = mainActivity.getMainViewModel();
                    // Missing extras become 0 for the room id and empty strings for content and
                    // type, so the length checks below never see null.
                    long longExtra = mainActivity.getIntent().getLongExtra("open_notifications_section", 0);
                    String content = mainActivity.getIntent().getStringExtra("content");
                    String contentType = "";
                    if (content == null) {
                        content = contentType;
                    }
                    String contentTypeExtra = mainActivity.getIntent().getStringExtra("content_type");
                    if (contentTypeExtra != null) {
                        contentType = contentTypeExtra;
                    }
                    mainViewModel.selectedRoomId = longExtra;
                    mainViewModel.pendingContent = content;
                    mainViewModel.pendingContentType = contentType;
                    MainActivityViewModel viewModel = mainActivity.getMainViewModel();
                    // With an organisation selected and no pending content or type, only the
                    // device id check and media setup with true run. The observed flag is unboxed
                    // directly, so it must hold a non-null value.
                    if (((Boolean) viewModel.isOrgSelected.getValue()).booleanValue()
                            && viewModel.pendingContentType.length() == 0
                            && viewModel.pendingContent.length() == 0) {
                        viewModel.checkDeviceUuid();
                        viewModel.initMedia(true);
                    } else {
                        // In single-feature mode, when DateParser.isTrue accepts the login state's
                        // data, pending content is parsed only if both type and content have text;
                        // otherwise the first class is selected. The device id check follows, and
                        // nothing further runs.
                        if (((Boolean) viewModel.isSingleFeatureOn.getValue()).booleanValue()) {
                            State state = (State) viewModel.loginState.getValue();
                            if (DateParser.isTrue(state != null ? (Boolean) state.getData() : null)) {
                                if (DateParser.hasText(viewModel.pendingContentType) && DateParser.hasText(viewModel.pendingContent)) {
                                    viewModel.parsePendingContent();
                                } else {
                                    viewModel.selectFirstClass();
                                }
                                viewModel.checkDeviceUuid();
                                return;
                            }
                        }
                        // In single-feature mode without a login, media is set up with false, and
                        // pending content is parsed after the device id check.
                        if (((Boolean) viewModel.isSingleFeatureOn.getValue()).booleanValue()) {
                            State state2 = (State) viewModel.loginState.getValue();
                            if (!DateParser.isTrue(state2 != null ? (Boolean) state2.getData() : null)) {
                                viewModel.checkDeviceUuid();
                                viewModel.initMedia(false);
                                viewModel.parsePendingContent();
                                return;
                            }
                        }
                        // All remaining cases run this sequence, with media setup before the
                        // device id check. An example is single-feature mode being off while a
                        // content type is pending.
                        viewModel.initMedia(true);
                        viewModel.checkDeviceUuid();
                    }
                }
                return;
            default:
                MainActivity mainActivity2 = this.activity;
                RoomIdentifier roomIdentifier = (RoomIdentifier) obj;
                State state3 = (State) mainActivity2.getMainViewModel().loginState.getValue();
                // Without a logged-in state the room is not opened. The sign-in button is clicked
                // instead.
                if (!DateParser.isTrue(state3 != null ? (Boolean) state3.getData() : null)) {
                    ((MainActivityBinding) mainActivity2.getBinding()).signInButton.performClick();
                } else {
                    // The rooms graph is set only when it is not already active, so an event
                    // arriving while inside it does not replace the current graph.
                    if (mainActivity2.getNavController().getGraph().getId() != R.navigation.rooms_navigation_graph) {
                        mainActivity2.getNavController().setGraph(R.navigation.rooms_navigation_graph);
                    }
                    // Stream, classwork and chat identifiers select their class and clear the
                    // pending content and type before navigating, and chat also passes its thread
                    // id as chatThreadId. Any other identifier opens the streams fragment without
                    // selecting a class.
                    if (roomIdentifier instanceof RoomIdentifier.Stream) {
                        mainActivity2.getMainViewModel().selectClass(roomIdentifier.getClassId());
                        MainActivityViewModel mainViewModel3 = mainActivity2.getMainViewModel();
                        mainViewModel3.pendingContent = "";
                        mainViewModel3.pendingContentType = "";
                        mainActivity2.navigateTo(R.id.streams_nav_graph);
                    } else if (roomIdentifier instanceof RoomIdentifier.Classwork) {
                        mainActivity2.getMainViewModel().selectClass(roomIdentifier.getClassId());
                        MainActivityViewModel mainViewModel4 = mainActivity2.getMainViewModel();
                        mainViewModel4.pendingContent = "";
                        mainViewModel4.pendingContentType = "";
                        mainActivity2.navigateTo(R.id.classwork_list_nav_graph);
                    } else if (roomIdentifier instanceof RoomIdentifier.Chat) {
                        mainActivity2.getMainViewModel().selectClass(roomIdentifier.getClassId());
                        MainActivityViewModel mainViewModel5 = mainActivity2.getMainViewModel();
                        mainViewModel5.pendingContent = "";
                        mainViewModel5.pendingContentType = "";
                        Bundle bundle = new Bundle();
                        bundle.putString("chatThreadId", ((RoomIdentifier.Chat) roomIdentifier).getThreadId());
                        mainActivity2.getNavController().navigate(R.id.messages_nav_graph, bundle, null, null);
                    } else {
                        mainActivity2.navigateTo(R.id.streams_fragment);
                    }
                }
                return;
        }
    }
}
