package app.conversation3

import android.content.Context
import app.status.StatusState
import it.rallenex.rallenex.R
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenView

/**
 * Mapping function to apply all callbacks and state properties for a rendering of the
 * header status and returns the new [StatusState] in a proper way.
 */
internal class HeaderStatusRenderer(
    private val view: ConversationScreenView,
    private val context: Context,
    private val label: String,
) : (StatusState) -> StatusState {
    /**
     * The incoming state is ignored; view.rendering.state.colors.textColor fills both the second and fourth arguments.
     */
    override fun invoke(state: StatusState) =
        StatusState(label, view.rendering.state.colors.textColor, context.getString(R.string.zma_message_failed_tap_to_retry), view.rendering.state.colors.textColor)
}
