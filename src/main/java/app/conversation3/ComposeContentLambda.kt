/*
 * Composable body that can be restarted: on each invoke it calls one of two composable functions,
 * chosen by variant, with the captured receiver, argument and flags.
 */
package app.conversation3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import j0.q_2
import r2.f_2
import zendesk.messaging.android.internal.conversationscreen.ConversationComposeActivity

internal class ComposeContentLambda(
    val receiver: Any?,
    val changed: Int,
    val variant: Int,
    val argument: Any?,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changedFlags: Int) {
        // The incoming changedFlags is ignored. The flags come from the captured changed value
        // with its lowest bit set, passed through updateChangedFlags.
        val updatedFlags = updateChangedFlags(changed or 1)

        // Variant 0 expects a ConversationComposeActivity receiver and a
        // ConversationComposeActivity.b argument. Any other value expects q_2 and a Collection,
        // and a mismatch throws ClassCastException.
        when (variant) {
            0 -> {
                ConversationComposeActivity.y(
                receiver as ConversationComposeActivity,
                argument as ConversationComposeActivity.b,
                composer,
                updatedFlags
            )
            }

            else ->
                f_2.b(
                    receiver as q_2,
                    argument as Collection<*>,
                    composer,
                    updatedFlags,
                )
        }
    }
}
