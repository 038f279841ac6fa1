package app.braleza

import app.braleza.state.BraleZaState

/**
 * Only status changes; every other field is copied unchanged.
 */
object ResetContentState : (BraleZaState) -> BraleZaState {

    override fun invoke(state: BraleZaState): BraleZaState = state.copy(
        status = zendesk.ui.android.conversation.braleza.articlecontent.b_2.b_3.IDLE
    )
}
