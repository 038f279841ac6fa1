// Stand-in for zendesk.messaging.android.internal.conversationscreen.n_2 of the Zendesk messaging
// SDK (not served by any registry here): a step of the conversation screen bound to one
// conversation; only the constructor is called.
package zendesk.messaging.android.internal.conversationscreen

class n_2(val conversationId: String?, val viewModel: ConversationScreenViewModel)
