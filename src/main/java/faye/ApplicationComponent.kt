package faye

import fayeclient.FayeClient
import kotlinx.serialization.json.Json

/**
 * What the realtime event handlers work with: the websocket client, the codec for its payloads and
 * the dispatcher that passes received events on as actions.
 */
class ApplicationComponent(
    val fayeClient: FayeClient,
    val jsonCodec: Json,
    val actionDispatcher: ActionDispatcher
)
