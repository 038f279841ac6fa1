package app.navigation2

/**
 * Opens url outside the app, in a Custom Tab.
 */
class UrlRedirectNavigation(val url: String) : Route(url)
