/*
 * WorkManager job that takes the message id from its input, injects its own repository, and writes
 * the message's status to local storage before and after the send.
 */
package com.branelor.app.submit_assignment.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.chat.thread.MessagesThreadRepository
import app.core.State
import dagger.android.HasAndroidInjector

/**
 * Sends, in the background, a question about an assignment that the screen stored in the class
 * thread. The message id (its delivery id) comes in the input data under "message_id"; the stored
 * message is marked sending (1), then sent (3) or failed (2) by the outcome, and the work fails
 * when the send does.
 */
class AssignmentMessageThreadWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    /**
     * Set by the injection at the start of doWork; reading it before then throws.
     */
    lateinit var messageThreadRepository: MessagesThreadRepository

    override suspend fun doWork(): Result {
        (applicationContext as HasAndroidInjector).androidInjector().inject(this)
        // With no id there is nothing to send; failure ends the work without a retry.
        val messageId = inputData.getString(KEY_MESSAGE_ID) ?: return Result.failure()
        val message = messageThreadRepository.getMessageById(messageId)
        messageThreadRepository.insertMessage(message.withStatus(1))
        // Any error state marks the send failed; collect returns only when the flow completes, so
        // the final status is written after every state has arrived. Example: loading then an
        // error stores status 2 and returns failure.
        var failed = false
        messageThreadRepository.sendMessage(message.withStatus(1)).collect { state ->
            if (state is State.StateError<*>) failed = true
        }
        messageThreadRepository.insertMessage(message.withStatus(if (failed) 2 else 3))
        return if (failed) Result.failure() else Result.success()
    }

    companion object {
        const val KEY_MESSAGE_ID = "message_id"
    }
}
