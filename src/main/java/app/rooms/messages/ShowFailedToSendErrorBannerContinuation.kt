/*
 * Emits a one-shot error-banner event that carries the failed-to-send banner string resource.
 */
package app.rooms.messages

import app.core.OneShotEvent
import com.branelor.agwsria.R

suspend fun showMessageFailedToSendErrorBanner(viewModel: MessagesThreadViewModel) {
    viewModel.errorBannerEvent.emit(OneShotEvent(R.string.error_banner_content))
}
