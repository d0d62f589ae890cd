/*
 * Saves a single chat through the DAO's chat insert adapter inside a transaction, committing only
 * if the insert returns normally. ChatDaoImpl.save runs it through Room's coroutine support, and
 * it returns Unit for the continuation.
 */
package app.chat;

import kotlin.Unit;

import chat.ChatEntity;

import java.util.concurrent.Callable;

public final class InsertChatCallable implements Callable {
    public final ChatEntity chat;
    public final ChatDaoImpl dao;

    public InsertChatCallable(ChatDaoImpl chatDaoImpl, ChatEntity chatEntity) {
        this.dao = chatDaoImpl;
        this.chat = chatEntity;
    }

    @Override
    public final Object call() {
        this.dao.database.beginTransaction();
        try {
            this.dao.chatInsertAdapter.insert(this.chat);
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}
