/*
 * Serves as one mapping function with two behaviours, chosen by kind. Kind 0 turns a page of
 * ParticipantsByChatThread rows into ChatThreadItem entries, using the MessagesListRepository held
 * in target. Any other kind turns a folder id into an l0_2 result for that folder's documents, for
 * the DocumentsListViewModel held in target. Kind must be paired with the matching target type,
 * because each branch casts target and its input without checking, and a mismatch throws
 * ClassCastException.
 */
package app.chat.messages;

import an.m_2;

import androidx.lifecycle.i1;
import androidx.lifecycle.l0_2;

import bn.n;
import bn.u_2;
import bn.w;

import chat.ChatEntity;

import app.chat.data.ParticipantEntity;
import app.chat.data.ParticipantsByChatThread;
import app.chat.mapping.ChatMapperKt;
import app.chat.mapping.NamePairFormatter;
import app.chat.model.ChatThreadItem;
import app.chat.model.Participant;

import app.classes.model.ClassInfo;
import app.common.DateParser;
import app.core.OneShotEvent;
import app.documents.data.ClassDocumentsQuery;
import app.documents.data.DocumentsRepository;
import app.documents.data.FolderDocumentsQuery;
import app.documents.folders.FolderDocumentsMapper;
import app.documents.ui2.ClassDocumentsMapper;
import app.documents.ui2.DocumentsListViewModel;

import java.util.ArrayList;
import java.util.List;

import mn.i_2;

public final class ResponseMapper implements m.a_2 {
    /**
     * 0 selects the chat-thread mapping; every other value selects the documents branch.
     */
    public final int kind;
    public final Object target;

    public ResponseMapper(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0: {
                // Each participant's userId is checked against the repository's userId, both for
                // the title and for the participant list built below.
                MessagesListRepository repository = (MessagesListRepository) this.target;
                Iterable page = (List) obj;
                ArrayList threads = new ArrayList<>(n.D(page, 10));
                for (ParticipantsByChatThread item : (Iterable<ParticipantsByChatThread>) page) {
                    ChatEntity chatThread = item.chatThread;
                    Iterable participants = item.participants;
                    String userId = repository.userId;
                    // A row may carry no chatThread; every field read from it then falls back,
                    // with text fields becoming the empty string, so a row with only participants
                    // still yields an item.
                    String chatId = chatThread != null ? chatThread.chatId : null;
                    String chatIdText = chatId == null ? "" : chatId;
                    String termId = chatThread != null ? chatThread.termId : null;
                    String termIdText = termId == null ? "" : termId;
                    String classId = chatThread != null ? chatThread.classId : null;
                    String classIdText = classId == null ? "" : classId;
                    String channel = chatThread != null ? chatThread.channel : null;
                    String channelText = channel == null ? "" : channel;
                    String title = chatThread != null ? chatThread.title : null;
                    if (title == null) {
                        title = "";
                    }
                    // Participants are kept here only when i_2.a returns false for their userId
                    // and the repository's userId; only these names feed the title.
                    ArrayList otherParticipants = new ArrayList<>();
                    for (Object participant : participants) {
                        if (!i_2.a(((ParticipantEntity) participant).userId, userId)) {
                            otherParticipants.add(participant);
                        }
                    }
                    // chooseTitle gets the stored title (empty when absent) and the kept
                    // participants joined with "," through NamePairFormatter; the choice between
                    // them is made inside chooseTitle.
                    String displayTitle = ChatMapperKt.chooseTitle(title, u_2.V(otherParticipants, ",", null, null, NamePairFormatter.INSTANCE, 30));
                    // With no thread, the boxed null goes through DateParser.orZero before
                    // String.valueOf turns the count into text.
                    String attachmentCount = String.valueOf(DateParser.orZero(chatThread != null ? Integer.valueOf(chatThread.attachmentCount) : null));
                    String lastMessage = chatThread != null ? chatThread.lastMessage : null;
                    String lastMessageText = lastMessage == null ? "" : lastMessage;
                    String sentAt = chatThread != null ? chatThread.sentAt : null;
                    String sentAtText = sentAt == null ? "" : sentAt;
                    ArrayList participantItems = new ArrayList<>();
                    ArrayList units = new ArrayList<>(n.D(participants, 10));
                    // Second pass over the same participants: it applies the same userId check as
                    // the title filter, so both lists hold the same people, and it appends m_2.a
                    // to units once per participant regardless of the check.
                    for (ParticipantEntity participant : (Iterable<ParticipantEntity>) participants) {
                        if (!i_2.a(participant.userId, userId)) {
                            participantItems.add(new Participant(participant.id, participant.userId, participant.firstName, participant.lastName, participant.avatarUrl, participant.email, participant.type, null, 384));
                        }
                        units.add(m_2.a);
                    }
                    // Numeric and flag fields fall back through DateParser.orZero and
                    // DateParser.orFalse when chatThread is null.
                    int totalParticipants = DateParser.orZero(chatThread != null ? Integer.valueOf(chatThread.totalParticipants) : null);
                    boolean unreadMessages = DateParser.orFalse(chatThread != null ? Boolean.valueOf(chatThread.unreadMessages) : null);
                    int unreadMessagesCount = DateParser.orZero(chatThread != null ? Integer.valueOf(chatThread.unreadMessagesCount) : null);
                    int flaggedMessage = DateParser.orZero(chatThread != null ? Integer.valueOf(chatThread.flaggedMessage) : null);
                    boolean isFlagged = DateParser.orFalse(chatThread != null ? Boolean.valueOf(chatThread.isFlagged) : null);
                    // With no thread or no wards list, w.t is passed in place of null.
                    List wards = chatThread != null ? chatThread.wards : null;
                    if (wards == null) {
                        wards = w.t;
                    }
                    String sentBy = chatThread != null ? chatThread.sentBy : null;
                    String sentByText = sentBy == null ? "" : sentBy;
                    // Arguments follow the ChatThreadItem constructor order, not the order they
                    // were read: sentAtText comes after participantItems, and totalParticipants
                    // comes after unreadMessagesCount.
                    threads.add(new ChatThreadItem(chatIdText, termIdText, classIdText, channelText, displayTitle, attachmentCount, lastMessageText, participantItems, sentAtText, unreadMessages, unreadMessagesCount, totalParticipants, flaggedMessage, isFlagged, wards, sentByText, 16384));
                }
                // One item per input row, in input order.
                return threads;
            }
            default: {
                // Here obj is the folder id and target is the view model whose selected class
                // decides which query is used.
                DocumentsListViewModel viewModel = (DocumentsListViewModel) this.target;
                Long folderId = (Long) obj;
                OneShotEvent currentClassInfo = (OneShotEvent) viewModel.selectedClassState.getValue();
                ClassInfo classInfo;
                String classId;
                Boolean hasClassId;
                // hasClassId is true only for a non-empty classId of the selected class; with no
                // event, no content or no classId it stays null, which DateParser.orFalse below
                // receives.
                if (currentClassInfo != null && (classInfo = (ClassInfo) currentClassInfo.content) != null && (classId = classInfo.classId) != null) {
                    hasClassId = classId.length() > 0;
                } else {
                    hasClassId = null;
                }
                l0_2 result;
                if (DateParser.orFalse(hasClassId)) {
                    DocumentsRepository documentsRepository = viewModel.documentsRepository;
                    // The class query takes the id as text; String.valueOf turns a null folderId
                    // into the text "null" rather than throwing.
                    String id = String.valueOf(folderId);
                    // ClassDocumentsMapper is built with 0 and the same folderId that the query
                    // was given.
                    result = i1.A(an.e_2.k(new ClassDocumentsQuery(documentsRepository, id).flow, null, 3), new ClassDocumentsMapper(0, folderId));
                } else {
                    DocumentsRepository documentsRepository = viewModel.documentsRepository;
                    // Unboxing folderId for the folder query throws NullPointerException when it
                    // is null, unlike the class branch.
                    long longValue = folderId;
                    // The folder query and FolderDocumentsMapper both receive the same folder id.
                    result = i1.A(an.e_2.k(new FolderDocumentsQuery(documentsRepository, longValue).flow, null, 3), new FolderDocumentsMapper(folderId));
                }
                return result;
            }
        }
    }
}
