/*
 * Navigates to the categories route for a given location and store id, tagged with the widget id
 * fixed at construction.
 */
package app.navigation2

class LocationStoreNavigation(
    val navigator: NavigationHandler,
    val widgetId: String
) : Function2<String, String, Unit> {
    override fun invoke(locationId: String, storeId: String) {
        navigator.navigateToRoute(
            AppRoute.CategoriesRoute(locationId, storeId, widgetId)
        )
    }
}
