package app.chat;

import an.m_2;

import chat.ChatEntity;

import java.util.concurrent.Callable;

/**
 * Writes one chat in its own transaction; replace on conflict makes it an upsert.
 */
public final class InsertChatCallable implements Callable {
    public final ChatEntity chat;
    public final ChatDaoImpl dao;

    public InsertChatCallable(ChatDaoImpl chatDaoImpl, ChatEntity chatEntity) {
        this.dao = chatDaoImpl;
        this.chat = chatEntity;
    }

    @Override
    public final Object call() {
        this.dao.database.c();
        try {
            this.dao.chatInsertAdapter.e(this.chat);
            this.dao.database.n();
            // The return value is a placeholder; callers only wait for the write to finish.
            return m_2.a;
        } finally {
            this.dao.database.j();
        }
    }
}
