/*
 * Turns incoming FCM data messages into local notifications and passes refreshed FCM tokens on to
 * the two repositories. A message with an empty data map produces nothing. Otherwise the title and
 * text come from data keys with fallbacks. The target ids go as extras into an intent for
 * MainActivity, which the notification opens when tapped.
 */
package com.branelor.app.application.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import app.auth.network.AuthRepository
import app.core.State
import app.schoolapp.SchoolAppRepository
import com.branelor.agwsria.R
import com.branelor.app.main.activity.MainActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.android.AndroidInjection
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BlackHatFirebaseMessagingService : FirebaseMessagingService() {

    @Inject
    lateinit var authRepository: AuthRepository

    @Inject
    lateinit var schoolApplicationRepository: SchoolAppRepository

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        if (remoteMessage.data.isNotEmpty()) {
            // Title order is the title key, then the notification title, then the app name;
            // getOrDefault falls back only when a key is absent, so an empty title stays empty.
            val title = remoteMessage.data.getOrDefault("title", remoteMessage.notification?.title)
                ?: getString(R.string.app_name)
            // Text order is message, then body, then the notification body; if all are missing the
            // notification has no text.
            val content = remoteMessage.data.getOrDefault(
                "message", remoteMessage.data.getOrDefault(
                    "body",
                    remoteMessage.notification?.body
                )
            )
            // toLong throws on a present but non-numeric id, which ends the callback before any
            // notification is built.
            val parentId = remoteMessage.data.getOrDefault("secondary_organization_id", null)?.toLong()
            val contentId = remoteMessage.data.getOrDefault("content", null)
            val contentType = remoteMessage.data.getOrDefault("content_type", null)

            val intent = Intent(this, MainActivity::class.java).apply {
                // If MainActivity is already in the task, the activities above it are removed.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtra("open_notifications_section", parentId)
                putExtra("content", contentId)
                putExtra("content_type", contentType)
            }

            // FLAG_ONE_SHOT lets the tap fire once. FLAG_IMMUTABLE stops the receiving side from
            // changing the intent.
            // Each target has its own request code: Android hands back an existing PendingIntent
            // whose code and intent match (extras are not compared), and a later push's tap must
            // not open an earlier push's target.
            val pendingIntent = PendingIntent.getActivity(
                this, listOf(parentId, contentId, contentType).hashCode(), intent,
                PendingIntent.FLAG_ONE_SHOT or
                        PendingIntent.FLAG_IMMUTABLE
            )

            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager


            // Channels exist only from API 26; creating the same id again keeps a single channel,
            // so calling this for every message adds none.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.createNotificationChannel(
                    NotificationChannel(
                        "Default",
                        "Primary channel",
                        NotificationManager.IMPORTANCE_DEFAULT
                    )
                )
            }

            // The channel id must match the one created above; older versions ignore it.
            NotificationCompat.Builder(this, "Default").run {
                setColor(Color.TRANSPARENT)
                setSmallIcon(R.drawable.ic_push_notification)
                setLargeIcon(
                    BitmapFactory.decodeResource(
                        resources,
                        R.drawable.ic_push_notification
                    )
                )
                setContentTitle(title)
                setContentText(content)
                setAutoCancel(true)
                setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                setContentIntent(pendingIntent)
                setStyle(
                    NotificationCompat.BigTextStyle()
                        .bigText(content)
                )
                // The id is the current milliseconds truncated to Int, so later pushes add new
                // notifications instead of replacing earlier ones.
                notificationManager.notify(System.currentTimeMillis().toInt(), build())
            }
        }
    }

    /**
     * The token goes to the auth backend only while auth state is success, and the cast then
     * requires authToken to hold a String. The school app repository is always updated, on its own
     * scope with the IO dispatcher.
     */
    override fun onNewToken(newFCMToken: String) {
        if (authRepository.authState.value is State.StateSuccess) {
            authRepository.sendFcmToken(
                authRepository.authToken.value as String, newFCMToken
            )
        }
        schoolApplicationRepository.coroutineScope.launch(Dispatchers.IO) {
            schoolApplicationRepository.updateDeviceToken(newFCMToken)
        }
    }

    override fun onCreate() {
        // Fills the @Inject fields from the application's injector before super.onCreate, so they
        // are set before any callback.
        AndroidInjection.inject(this)
        super.onCreate()
    }
}
