/*
 * Dagger factory without dependencies.
 */
package mappers;

import app.notifications.mapper.NotificationsMapper;

/** Builds the notifications gateway's mapper of the API's notifications. */
public final class NotificationMapperFactory implements dagger.internal.Factory<NotificationsMapper> {
    @Override
    public NotificationsMapper get() {
        // Every get() returns a new mapper. The factory itself is shared through Holder.INSTANCE,
        // created when Holder is first loaded.
        return new NotificationsMapper();
    }

    public static final class Holder {
        public static final NotificationMapperFactory INSTANCE = new NotificationMapperFactory();
    }
}
