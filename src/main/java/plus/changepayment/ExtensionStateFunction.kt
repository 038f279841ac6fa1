package plus.changepayment

import zendesk.ui.android.conversation.conversationextension.ConversationExtensionView

/**
 * caseIndex selects the branch. view and text are cast to whatever that branch needs.
 */
class ExtensionStateFunction(
    val caseIndex: Int,
    val view: Any,
    val text: Any,
) : Function1<Any, Any?> {
    override fun invoke(value: Any): Any? {
        when (caseIndex) {
            0 -> {
                // Content type of the list item at the given index
                val item = (text as List<*>)[(value as Number).toInt()]
                return (view as NoOpFunction).invoke(item)
            }
            else -> {
                // Every non-zero caseIndex comes here and needs a ConversationExtensionView and a
                // String.
                val extensionView = view as ConversationExtensionView
                val color = extensionView.s.i.e
                val label = extensionView.context.getString(2131886870)
                val currentColor = extensionView.s.i.e
                return Yk.b_2(text as String, currentColor, label, color)
            }
        }
    }
}
