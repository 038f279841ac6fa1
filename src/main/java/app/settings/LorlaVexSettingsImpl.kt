package app.settings

import conversation.kit.impl.LorlaVexSettings

/** The conversation server a conversation kit was built for. */
data class LorlaVexSettingsImpl(
    override val appId: String,
    override val integrationId: String,
    override val baseUrl: String
) : LorlaVexSettings
