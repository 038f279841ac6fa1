/*
 * Turns a tap on a country row into a confirmation alert. It reads the screen texts from the
 * fragment's countryListAdapter, puts the country name into the confirmation message, and
 * publishes the alert as a one-shot Event on countryEvent for an observer to show.
 */
package app.feature.country

import android.view.View
import app.logging.Logger
import app.resource.Event
import it.rallenex.rallenex.data.model.screen.Country
import it.rallenex.rallenex.feature.country.CountrySelectionFragment

internal class CountryClickListener(
    private val fragment: CountrySelectionFragment,
    private val country: Country
) :
    View.OnClickListener {

    override fun onClick(view: View) {
        // Returns without any alert while the adapter is unset or no screen has loaded yet.
        val adapter = fragment.countryListAdapter ?: return
        val screen = adapter.screen.value ?: return
        val countryEvent = adapter.countryEvent
        val confirmationText = screen.confirmationMessage
        var message = confirmationText
        try {
            // If the text is not a valid format string, for example because of a malformed
            // specifier, the exception is logged and the unformatted text is shown.
            message = String.format(confirmationText, country.name)
        } catch (e: Exception) {
            Logger.d(e)
        }

        val alertInfo = AlertInfo(
            title = null,
            message = message,
            buttonLabel = screen.confirmationContinue,
            action = CountryChangeAction(adapter, country),
        )
        countryEvent.value = Event(alertInfo)
    }
}
