/*
 * Maps a loading rendering by keeping its state and replacing its action with one that calls
 * onContentClick on conversationView.s, looked up each time the action runs.
 */
package velvelor.internal

import loading.LoadingRendering
import zendesk.ui.android.conversation.conversationextension.ConversationExtensionView

internal class LoadingRenderingMapper(
  private val conversationView: ConversationExtensionView
) : Function1<LoadingRendering, LoadingRendering> {
  override fun invoke(loadingRendering: LoadingRendering): LoadingRendering {
    val builder = LoadingRendering.Builder()
    builder.state = loadingRendering.state
    builder.action { conversationView.s.onContentClick() }
    return LoadingRendering(builder)
  }
}
