package app.network

import app.config.ComponentConfig

/** Holds the [ComponentConfig] used by the network client. */
internal class NetworkData(val config: ComponentConfig)
