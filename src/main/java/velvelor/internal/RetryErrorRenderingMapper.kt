/*
 * Maps a retry-error rendering, keeping its other settings through toBuilder while setting the
 * error message and routing retry clicks to conversationView.s.onContentClick.
 */
package velvelor.internal

import retryerror.RetryErrorRendering
import zendesk.ui.android.R
import zendesk.ui.android.conversation.conversationextension.ConversationExtensionView

internal class RetryErrorRenderingMapper(
  private val conversationView: ConversationExtensionView
) : Function1<RetryErrorRendering, RetryErrorRendering> {
  override fun invoke(retryErrorRendering: RetryErrorRendering): RetryErrorRendering {
    // The message is resolved from the view's context on each mapping, so it follows the current
    // locale.
    val errorMessage = conversationView.context.getString(R.string.unable_to_load_message)
    val builder = retryErrorRendering.toBuilder()
    builder.errorMessage { errorMessage }
    builder.onRetryClick = {
      conversationView.s.onContentClick()
    }
    return RetryErrorRendering(builder)
  }
}
