package app.navigation2

/**
 * Downloads the file behind link.
 */
class UrlNavigation(link: String) : Route(link)
