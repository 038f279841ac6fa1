// Stand-in for zendesk.messaging.android.internal.conversationscreen.l_2 of the Zendesk messaging
// SDK (not served by any registry here): a step of the conversation screen; only the constructor
// is called.
package zendesk.messaging.android.internal.conversationscreen

class l_2(val viewModel: ConversationScreenViewModel)
