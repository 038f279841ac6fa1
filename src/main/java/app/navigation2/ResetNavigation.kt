package app.navigation2

/**
 * Restarts the app's navigation from link. The literal "reset" restarts with no link.
 */
class ResetNavigation(link: String = "reset") : Route(link)
