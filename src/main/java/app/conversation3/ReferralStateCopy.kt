package app.conversation3

import app.message.MessageParams.ComposerParams
import nl.ScreenStates.ComposerState

/**
 * Only the three referral fields come from source; other ComposerState fields keep defaults.
 */
internal class ReferralStateCopy(
    private val source: ComposerParams
) : (ComposerState) -> ComposerState {
    // The incoming state is ignored; a fresh state is built from the source fields.
    override fun invoke(state: ComposerState): ComposerState =
        ComposerState().copy(
            referralId = source.referralId,
            referralName = source.referralName,
            referralStatus = source.referralStatus
        )
}
