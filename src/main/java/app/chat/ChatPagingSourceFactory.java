/*
 * The paging library calls this factory to make a new chat-with-participants data source each time
 * the data is invalidated. Every source reuses the DAO's database and the one query bound in
 * getSubscription, and it watches the link, participant and chat tables.
 */
package app.chat;

import app.chat.data.ParticipantsByChatThread;

import androidx.room.RoomSQLiteQuery;

public final class ChatPagingSourceFactory extends androidx.paging.DataSource.Factory<Integer, ParticipantsByChatThread> {
    public final ChatDaoImpl dao;

    public final RoomSQLiteQuery statement;

    public ChatPagingSourceFactory(ChatDaoImpl chatDaoImpl, RoomSQLiteQuery query) {
        this.dao = chatDaoImpl;
        this.statement = query;
    }

    @Override
    public final androidx.paging.DataSource<Integer, ParticipantsByChatThread> create() {
        return new ChatWithParticipantsPagingSource(this, this.dao.database, this.statement, "ParticipantChatThreadCrossRef", "ParticipantEntity", "chats");
    }
}
