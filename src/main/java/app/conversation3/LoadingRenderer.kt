package app.conversation3

import app.display.LoadingStateLambda
import app.loading.LoadingRendering
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenView

/**
 * Mapping function to apply all callbacks and state properties for a loading rendering
 * and returns the new [LoadingRendering] in a proper way.
 */
internal class LoadingRenderer(
    private val view: ConversationScreenView,
) : (LoadingRendering) -> LoadingRendering {
    override fun invoke(loadingRendering: LoadingRendering): LoadingRendering {
        // Read once at invoke time and passed to the lambda together with the view.
        val loadingState = view.a.x.s

        val builder = LoadingRendering.Builder()
        builder.data = loadingRendering.data
        // data is kept from the incoming rendering; only the content state is updated.
        builder.updateContentState(LoadingStateLambda(3, loadingState, view))
        return LoadingRendering(builder)
    }
}
