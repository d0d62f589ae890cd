package app.schoolapp.model

/**
 * This device's push registration: the backend's id for it (-1 while unregistered), the push
 * token, and the user and school it is registered for.
 */
data class NotificationDevice(
    val id: Long = -1L,
    val token: String? = null,
    val userId: String? = null,
    val schoolCode: String? = null,
    val enabled: Boolean = false
)
