package app.schoolapp.model

/**
 * The push registration as the app uses it: id is the backend's registration id (-1 while none),
 * userId and schoolCode make up the subscriber, token is the push token.
 */
data class NotificationDevice(
    val id: Long = -1L,
    val token: String? = null,
    val userId: String? = null,
    val schoolCode: String? = null,
    val enabled: Boolean = false
)
