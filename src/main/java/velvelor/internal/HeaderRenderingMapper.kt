package velvelor.internal

import zendesk.ui.android.conversation.conversationextension.ConversationExtensionView
import zendesk.ui.android.conversation.conversationextension.conversationextensionheader.a_2
import zendesk.ui.android.conversation.conversationextension.conversationextensionheader.b_2

internal class HeaderRenderingMapper(
  private val conversationView: ConversationExtensionView
) : Function1<a_2, a_2> {
  override fun invoke(headerRendering: a_2): a_2 {
    val builder = a_2.a_3()
    // This handler is always replaced further down.
    builder.a_5 = headerRendering.a_5
    builder.b = headerRendering.b
    // Apply the extension's colors to the header state
    builder.b = builder.b.copy(
      iconColor = conversationView.s.state.iconColor,
      backgroundColor = conversationView.s.state.backgroundColor,
      buttonBackgroundColor = conversationView.s.state.buttonBackgroundColor,
      textColor = conversationView.s.state.textColor,
      buttonColor = conversationView.s.state.buttonColor,
      indicatorColor = conversationView.s.state.indicatorColor
    )
    // Close and back presses go to the matching callbacks on conversationView.s.
    builder.a_5 = { action: b_2.a_2 ->
      when (action) {
        b_2.a_2.CLOSE -> conversationView.s.onCloseClick()
        b_2.a_2.BACK -> conversationView.s.onBackClick()
      }
    }
    return a_2(builder)
  }
}
