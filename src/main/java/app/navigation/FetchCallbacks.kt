package app.navigation

/**
 * Called when the remote configuration was fetched and activated.
 */
typealias FetchSuccessCallback = () -> Unit

/**
 * Called with the error when fetching the remote configuration failed.
 */
typealias FetchErrorCallback = (Throwable) -> Unit
