/*
 * Rebuilds a header rendering so it carries the colors and close/back callbacks of
 * conversationView's current rendering. The input's state is copied first, then six of its color
 * fields are overwritten with values read once, at mapping time. The click lambda, by contrast,
 * reads conversationView.rendering only when a button is pressed, so it uses the callbacks of
 * whatever rendering is current at that moment.
 */
package velvelor.internal

import zendesk.ui.android.conversation.conversationextension.ConversationExtensionView
import zendesk.ui.android.conversation.conversationextension.conversationextensionheader.ConversationExtensionHeaderRendering
import zendesk.ui.android.conversation.conversationextension.conversationextensionheader.ConversationExtensionHeaderState

internal class HeaderRenderingMapper(
  private val conversationView: ConversationExtensionView
) : Function1<ConversationExtensionHeaderRendering, ConversationExtensionHeaderRendering> {
  override fun invoke(headerRendering: ConversationExtensionHeaderRendering): ConversationExtensionHeaderRendering {
    val builder = ConversationExtensionHeaderRendering.Builder()
    builder.onButtonClicked = headerRendering.onButtonClicked
    // Copying the input state first keeps every field that the copy below does not override.
    builder.state = headerRendering.state
    // Apply the extension's colors to the header state
    builder.state = builder.state.copy(
      iconColor = conversationView.rendering.state.iconColor,
      backgroundColor = conversationView.rendering.state.backgroundColor,
      buttonBackgroundColor = conversationView.rendering.state.buttonBackgroundColor,
      textColor = conversationView.rendering.state.textColor,
      buttonColor = conversationView.rendering.state.buttonColor,
      indicatorColor = conversationView.rendering.state.indicatorColor
    )
    // Close and back presses go to the matching callbacks on conversationView.rendering.
    builder.onButtonClicked = { action: ConversationExtensionHeaderState.HeaderButton ->
      when (action) {
        ConversationExtensionHeaderState.HeaderButton.CLOSE -> conversationView.rendering.onCloseClick()
        ConversationExtensionHeaderState.HeaderButton.BACK -> conversationView.rendering.onBackClick()
      }
    }
    // The result is a new rendering built from the fresh builder; the input rendering is not
    // modified here.
    return ConversationExtensionHeaderRendering(builder)
  }
}
