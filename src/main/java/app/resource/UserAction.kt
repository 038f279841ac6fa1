package app.resource

/**
 * What the user did to a pending navigation; Cancel stops the root from following further
 * navigation events.
 */
sealed class UserAction {
    /**
     * A route to open.
     */
    data class Navigate(val route: String) : UserAction()

    object Cancel : UserAction()
}
