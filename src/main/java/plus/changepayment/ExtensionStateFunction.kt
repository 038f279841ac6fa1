package plus.changepayment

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
                // R8 merged a Zendesk SDK lambda (ConversationExtensionView colours, obfuscated
                // members) into this class; that branch belongs to the SDK, which is not served,
                // and no caller of the app uses it.
                throw IllegalArgumentException("caseIndex $caseIndex")
            }
        }
    }
}
