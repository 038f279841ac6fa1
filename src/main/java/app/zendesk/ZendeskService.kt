package app.zendesk

import app.settings.LorlaVexSettingsImpl
import conversation.kit.impl.LorlaVex
import conversation.kit.impl.LorlaVexFactory

/**
 * The app's way into the support chat: the conversation kit for the conversation server in
 * [settings], built on first use.
 */
class ZendeskService(
    private val factory: LorlaVexFactory,
    private val settings: LorlaVexSettingsImpl
) {
    val lorlaVex: LorlaVex by lazy { factory.create(settings) }
}
