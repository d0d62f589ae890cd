/*
 * Routes three unrelated task and listener callbacks through one class that holds a type code and
 * a target object. then turns a finished task into a Boolean and tries to delete the file of the
 * sent report. onSuccess may schedule work on a subscriber result, depending on a flag read from
 * the target. d calls an action on the target once for each context the target lists. Each method
 * casts target to what it expects.
 */
package app.auth.network

// Library code that the first commit merged into CallbackDispatcher, kept here word for word and
// left out of the build (excluded-sources.txt): Firebase Crashlytics' report-enqueued continuation
// (then), Firebase Messaging's topics-subscriber sync on a token (onSuccess, other types) and a
// Firebase initializer's per-context loop (d, a stripped interface bi.a_2.a_3). The Firebase jars
// ship these under their own names; nothing of the app calls them.
import android.util.Log
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import ej.v_2
import il.z_2
import im.m0_2
import zh.p_2

/**
 * type is read only by onSuccess, whose when has no branch but else. A target of the wrong class
 * fails with ClassCastException when the callback runs.
 */
class CallbackDispatcher(val type: Int, val target: Any) :
    Continuation<Any?, Any?>,
    bi.a_2.a_3<Any?>,
    OnSuccessListener<Any?> {

    /**
     * Returns true only when the report was enqueued; a failed delete of the report file is logged
     * but still counts as enqueued.
     */
    override fun then(task: Task<Any?>): Any? {
        // Only a successful task counts as enqueued. Whether the file delete works changes the log
        // line but not the result.
        val enqueued: Boolean
        if (task.isSuccessful) {
            // The cast throws ClassCastException if the task's result is of another type.
            val report = task.result as z_2
            val logger = v_2.u
            logger.q0("Crashlytics report successfully enqueued to DataTransport: " + report.c())
            val file = report.b()
            if (file.delete()) {
                logger.q0("Deleted report file: " + file.path)
            } else {
                logger.v0("Crashlytics could not delete report file: " + file.path, null)
            }
            enqueued = true
        } else {
            // The task's exception is passed to the warning so the cause is logged with its stack
            // trace.
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.exception)
            enqueued = false
        }
        return enqueued
    }

    /**
     * type 0 stores a fresh device token for the current user; any other type uses the messaging
     * target.
     */
    override fun onSuccess(result: Any?) {
        // Whatever the type, the else branch runs and treats target as the FirebaseMessaging
        // instance.
        when (type) {
            else -> {
                val messaging = target as FirebaseMessaging
                val subscriber = result as m0_2
                val autoInit = messaging.g
                // Read under the same lock the auto-init state uses; an unset flag falls back to
                // the default value.
                val enabled = synchronized(autoInit) {
                    autoInit.a()
                    autoInit.c ?: messaging.a.g()
                }
                // The flag must be enabled and the subscriber's check must return non-null;
                // otherwise the callback does nothing.
                if (enabled && subscriber.h.a() != null) {
                    val scheduled = synchronized(subscriber) {
                        // Read under the subscriber's own lock, so a value written on another
                        // thread is seen here.
                        subscriber.g
                    }
                    // Schedules only if not already scheduled, so repeated success callbacks do
                    // not queue twice.
                    if (!scheduled) {
                        subscriber.f(0L)
                    }
                }
            }
        }
    }

    /**
     * Runs c.a with argument 1 for every context returned by b.B(), then yields null.
     */
    override fun d(): Any? {
        val initializer = target as p_2
        // An empty context list means no calls are made, and the result is still null.
        for (context in initializer.b.B()) {
            initializer.c.a(context, 1)
        }
        return null
    }
}
