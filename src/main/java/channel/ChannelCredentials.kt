package channel

/**
 * The key of the messaging channel a conversation screen is opened for (the integration id of the
 * conversation server).
 */
data class ChannelCredentials(val channelKey: String)
