package app.storage

/**
 * The name the messaging storage implementations and their users give to [KeyValueStore].
 */
interface Storage : KeyValueStore
