/*
 * Works like the channel mapper factory, but for ChatMapperKt. The holder class builds the one
 * MessageMapper lazily on the first create(), and every get() or newInstance() call returns a
 * separate ChatMapperKt.
 */
package chat;

import app.chat.mapping.ChatMapperKt;
import dagger.internal.Factory;

/**
 * Graph factory of the chat list's mapper ({@link ChatMapperKt}), in the style Dagger generates:
 * one shared factory that makes a new mapper on each get().
 */
public final class MessageMapper implements Factory<ChatMapperKt> {

    @Override
    public ChatMapperKt get() {
        return newInstance();
    }

    public static MessageMapper create() {
        return InstanceHolder.INSTANCE;
    }

    public static ChatMapperKt newInstance() {
        return new ChatMapperKt();
    }

    public static final class InstanceHolder {
        public static final MessageMapper INSTANCE = new MessageMapper();
    }
}
