/*
 * A Callable that writes the list through chatDao.messageInsert between beginTransaction and
 * endTransaction. setTransactionSuccessful runs only after insert returns, and endTransaction in
 * the finally block closes the transaction on both paths. An exception still propagates to the
 * caller. The result is Unit.INSTANCE, because the Callable is typed Unit.
 */
package app.repository;

import kotlin.Unit;

import app.chat.data.MessageEntity;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Inserts or replaces a list of messages in one transaction, so a failure stores none of them.
 */
public final class InsertParticipantsTask implements Callable<Unit> {
    public final ChatDaoImpl chatDao;
    public final List<MessageEntity> messages;

    public InsertParticipantsTask(ChatDaoImpl chatDao, List<MessageEntity> messages) {
        this.chatDao = chatDao;
        this.messages = messages;
    }

    @Override
    public Unit call() {
        chatDao.database.beginTransaction();
        try {
            chatDao.messageInsert.insert(messages);
            chatDao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            chatDao.database.endTransaction();
        }
    }
}
