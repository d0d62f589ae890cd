/*
 * Supplies the dependency graph with MessageItemMapper objects. create() hands out the single
 * factory held in InstanceHolder, which the JVM initialises on first access. get() delegates to
 * newInstance(), so a mapper is never cached or shared.
 */
package channels;

import dagger.internal.Factory;
import messagemapping.MessageItemMapper;

/**
 * Graph factory of the messages list's row mapper ({@link MessageItemMapper}), in the style Dagger
 * generates: one shared factory that makes a new mapper on each get().
 */
public final class ChannelMapper implements Factory<MessageItemMapper> {

    @Override
    public MessageItemMapper get() {
        return newInstance();
    }

    public static ChannelMapper create() {
        return InstanceHolder.INSTANCE;
    }

    public static MessageItemMapper newInstance() {
        return new MessageItemMapper();
    }

    public static final class InstanceHolder {
        public static final ChannelMapper INSTANCE = new ChannelMapper();
    }
}
