package app.chat;

import app.chat.data.ParticipantsByChatThread;

import j1.f0_2;

/**
 * Pairs a chat query with this DAO so each new paging source can load participants.
 */
public final class ChatPagingSourceFactory extends h1.g_2.a_2<Integer, ParticipantsByChatThread> {
    public final ChatDaoImpl dao;

    public final f0_2 statement;

    public ChatPagingSourceFactory(ChatDaoImpl chatDaoImpl, f0_2 query) {
        this.dao = chatDaoImpl;
        this.statement = query;
    }

    @Override
    public final h1.g_2 a() {
        // These tables are watched, so a change to chats, participants or their links invalidates
        // the page.
        return new ChatWithParticipantsPagingSource(this, this.dao.database, this.statement, "ParticipantChatThreadCrossRef", "ParticipantEntity", "chats");
    }
}
