/*
 * Copies the source composer params, replacing only their text with the text of the composer state
 * it receives.
 */
package app.conversation3

import app.message.MessageParams.ComposerParams
import nl.ScreenStates.ComposerState

internal class ComposerTextMapper(
    private val source: ComposerParams
) : (ComposerState) -> ComposerParams {
    /**
     * A null state text becomes an empty string.
     */
    override fun invoke(state: ComposerState): ComposerParams =
        source.copy(composerText = state.text ?: "")
}
