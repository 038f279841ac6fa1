/*
 * Returns a copy of the given state whose contentState is the idle loading state, keeping every
 * other field unchanged.
 */
package app.braleza

import app.braleza.state.BraleZaState

object ResetContentState : (BraleZaState) -> BraleZaState {

    override fun invoke(state: BraleZaState): BraleZaState = state.copy(
        contentState = zendesk.ui.android.conversation.articleviewer.articlecontent.ArticleContentState.LoadingState.IDLE
    )
}
