/*
 * Groups the five route content lambdas under one object for lookup.
 */
package app.navigation3

object ComposableRoutes {
    val firstRouteContent = FirstRouteContent
    val secondRouteContent = SecondRouteContent
    val thirdRouteContent = ThirdRouteContent
    val fourthRouteContent = FourthRouteContent
    val fifthRouteContent = FifthRouteContent
}
