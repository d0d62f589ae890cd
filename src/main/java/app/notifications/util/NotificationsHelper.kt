/*
 * Declares NotificationsHelper, an empty class with no members.
 */
package app.notifications.util

class NotificationsHelper {}
