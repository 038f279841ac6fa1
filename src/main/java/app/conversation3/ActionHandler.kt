/*
 * Routes a tapped carousel action to the coordinator according to its subtype. Links open as URLs
 * tagged with the carousel source, and web-view actions open with their fallback. Postbacks go to
 * handlePostback, while unsupported or unknown actions are only logged. Every branch logs at
 * verbose level first.
 */
package app.conversation3

import carousel.CarouselAction
import kotlinx.coroutines.launch
import links.UrlSource
import logging.Logger
import logging.Logger.Level
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenCoordinator

internal class ActionHandler(private val owner: ConversationScreenCoordinator) : (CarouselAction) -> Unit {
    override fun invoke(action: CarouselAction) {
        when (action) {
            is CarouselAction.Link -> {
                Logger.log(Level.VERBOSE) { action.toString() }
                owner.e.openUrl(action.url, UrlSource.CAROUSEL)
            }
            is CarouselAction.Postback -> {
                Logger.log(Level.VERBOSE) { "" }
                // invoke returns as soon as the coroutine is launched, without waiting for
                // handlePostback to finish.
                owner.h.launch { owner.handlePostback(action.id, action.text) }
            }
            is CarouselAction.WebView -> {
                Logger.log(Level.VERBOSE) { action.toString() }
                owner.f.openWebView(action.url, action.fallback, UrlSource.WEBVIEW_MESSAGE_ACTION)
            }
            is CarouselAction.Unsupported -> Logger.log(Level.VERBOSE) { action.toString() }
            else -> Logger.log(Level.VERBOSE) { action.toString() }
        }
    }
}
