/*
 * Maps each collected article state to a renderer built from the fragment and that event, and
 * hands it to fragment.braleZa.b; the idle state makes no call.
 */
package app.braleza

import kotlinx.coroutines.flow.FlowCollector

class BraleZaRouter<T>(
    private val fragment: HelpFragment
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Unchecked cast: a value that is not an ArticleEvent throws ClassCastException here.
        when (val event = value as ArticleEvent) {
            is ArticleEvent.ArticleFailedState -> {
                fragment.braleZa.b(ArticleFailedRenderer(fragment, event))
            }

            is ArticleEvent.ArticleIdleState -> {
                // The idle state needs no rendering update
            }
            is ArticleEvent.ArticleLoadingState -> {
                fragment.braleZa.b(ArticleLoadingRenderer(fragment, event))
            }

            is ArticleEvent.ArticleSuccessState -> {
                fragment.braleZa.b(ArticleSuccessRenderer(fragment, event))
            }
        }
    }
}
