/*
 * Runs as a Callable on whatever thread calls it, using chatDao's database and messageInsert. The
 * id is returned after setTransactionSuccessful. endTransaction in the finally block commits at
 * that point, or rolls back if insertAndReturnId threw; in that case the exception still
 * propagates.
 */
package app.repository;

import app.chat.data.MessageEntity;

import java.util.concurrent.Callable;

/**
 * Inserts or replaces one message in its own transaction and returns its row id.
 */
public final class InsertMessageTask implements Callable<Long> {
    public final ChatDaoImpl chatDao;
    public final MessageEntity message;

    public InsertMessageTask(ChatDaoImpl chatDao, MessageEntity message) {
        this.chatDao = chatDao;
        this.message = message;
    }

    @Override
    public Long call() {
        chatDao.database.beginTransaction();
        try {
            final long _result = chatDao.messageInsert.insertAndReturnId(message);
            chatDao.database.setTransactionSuccessful();
            return _result;
        } finally {
            chatDao.database.endTransaction();
        }
    }
}
