/*
 * Serves as a one-argument callback whose branch is fixed by mode, with data, target and source
 * cast to different types in each branch. Mode 0 takes a User and opens an address form from a
 * deep link URI. Other modes take an F.z_2 and pass the day list, the selected Day and a day
 * callback into DaySlotItemContent.
 */
package app.navigation2

import app.availability.days.DaySlotItemContent
import app.availability.days.NullResultFunction
import app.dynamictext.getQueryParam
import it.rallenex.rallenex.data.model.NavigationArgs
import it.rallenex.rallenex.data.model.authentication.User
import it.rallenex.rallenex.data.model.availabilities.Day
import lambdas.IndexedListLambda
import java.net.URI

class AddressSelectionHandler : Function1<Any?, Unit> {

    // 0: opens the address form, otherwise fills a lazy row with day items
    val mode: Int
    /**
     * Cast differently per branch. In mode 0 it is a URI, target is a String path and source is a
     * NavigationHandler; otherwise it is a List<Day>. A wrong type fails only when invoke runs.
     */
    val data: Any?
    val target: Any?
    val source: Any?

    constructor(
        data: Any?,
        target: Any?,
        source: Any?,
        mode: Int
    ) {
        this.mode = mode
        this.data = data
        this.target = target
        this.source = source
    }

    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                invoke(value as User)
            }

            else -> {
                invoke(value as F.z_2)
            }
        }
    }

    private fun invoke(value: User) {
        val uri = data as URI
        val addressId = uri.getQueryParam("address_id")
        val fromPersonalArea = uri.getQueryParam("from_personal_area")?.toInt()
        val path = target as String
        val navigator = source as NavigationHandler
        // Only from_personal_area=1 opens the modal form; absence or any other number opens the
        // full form. A missing address_id becomes an empty string, and a non-numeric
        // from_personal_area makes toInt throw before this point.
        val route = when {
            fromPersonalArea == 1 ->
                AppRoute.AddressFormModalRoute(
                    NavigationArgs(navigator.parseQueryParams(uri)),
                    addressId.orEmpty(),
                    path
                )

            else ->
                AppRoute.AddressFormRoute(
                    addressId = addressId.orEmpty(),
                    origin = path,
                    args = NavigationArgs(navigator.parseQueryParams(uri))
                )
        }
        navigator.navigateToRoute(route)
    }

    private fun invoke(scope: F.z_2) {
        val days = data as List<Day>
        val size = days.size
        val contentType = IndexedListLambda(
            4,
            NullResultFunction.INSTANCE,
            days
        )
        val itemContent = DaySlotItemContent(
            days,
            target as Day,
            source as (Day) -> Unit
        )
        scope.a(
            size,
            null,
            contentType,
            g0.a_2(true, -632812321, itemContent)
        )
    }
}
