/*
 * Adapts a one-argument callback to one of seven receiver methods, chosen by index, casting both
 * the receiver and the argument to the types that branch needs. Most branches perform a side
 * effect and return Unit; index 1 instead forwards the result of a suspending call. A wrong
 * receiver or argument type surfaces as a ClassCastException at invoke time. The country branch
 * builds one clickable row per country and appends it to the fragment's container.
 */
package app.navigation

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import address2.AddressFormViewModel
import app.callbacks.RootActivityCallback
import app.screen.NavGraphLambda
import app.common.ScreenRepository
import app.feature.country.CountryClickListener
import app.helpers.loadImage
import app.messages.SnackBarPresenter
import app.screen.ScreenUpdate
import it.rallenex.rallenex.R
import it.rallenex.rallenex.data.model.address.SaveAddress
import it.rallenex.rallenex.data.model.screen.CountrySelectionScreen
import it.rallenex.rallenex.feature.country.CountrySelectionFragment
import it.rallenex.rallenex.feature.profile.shoppinglists.dorberix.DorbeRixFragment
import it.rallenex.rallenex.feature.root.RootActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.launch

class FunctionRefAdapter(
    val receiver: Any,
    val index: Int,
) : Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? {
        when (index) {
            0 -> {
                val update = p1 as ScreenUpdate
                val activity = receiver as RootActivity
                val viewModel = activity.viewModel
                // The callback is created before the coroutine starts, so it captures this
                // activity at invoke time.
                val callback = RootActivityCallback(activity, 1)
                viewModel.viewModelScope.launch {
                    viewModel.updateScreen(update, callback)
                }
                return Unit
            }

            1 -> {
                // The cast below works only because a reference to a suspending function with no
                // parameters is, at runtime, a function taking the caller's Continuation; the
                // value returned is either the result or the coroutine suspension marker, and it
                // is passed back unchanged.
                val profileUpdated = (receiver as ScreenRepository)::profileUpdated
                @Suppress("UNCHECKED_CAST")
                return (profileUpdated as (Continuation<Any?>) -> Any?).invoke(p1 as Continuation<Any?>)
            }

            2 -> {
                val charSequence = p1 as CharSequence
                (receiver as TextView).text = charSequence
                return Unit
            }

            3 -> {
                // A null screen leaves the title and the container untouched.
                val screen = p1 as CountrySelectionScreen?
                val fragment = receiver as CountrySelectionFragment
                if (screen != null) {
                    fragment.binding.appBar.toolbar.setTitle(screen.title)
                    // Rows are appended to whatever the container already holds; nothing is
                    // removed first.
                    for (country in screen.countries) {
                        // Each row is inflated without a parent, and the null checks below skip
                        // the name and flag steps for a missing view or missing child views.
                        val view = View.inflate(fragment.context, R.layout.country_network_item, null)
                        if (view != null) {
                            val nameView = view.findViewById<TextView>(R.id.countryName)
                            nameView?.setText(country.name)
                        }
                        if (view != null) {
                            val flagView = view.findViewById<ImageView>(R.id.countryFlag)
                            if (flagView != null) {
                                loadImage(flagView, country.flagUrl, NavGraphLambda(3))
                            }
                        }
                        view?.setOnClickListener(CountryClickListener(fragment, country))
                        // The !! throws if inflation produced no view, after the guarded steps
                        // above were skipped.
                        fragment.binding.countriesContainer.addView(view!!)
                    }
                }
                return Unit
            }

            4 -> {
                val charSequence = p1 as CharSequence
                (receiver as SnackBarPresenter).showSnackBar(charSequence)
                return Unit
            }

            5 -> {
                val address = p1 as SaveAddress
                (receiver as AddressFormViewModel).onAddressSaved(address)
                return Unit
            }

            else -> {
                // Any index other than 0 to 5 lands here, so the argument must be a Throwable and
                // the receiver a DorbeRixFragment.
                val error = p1 as Throwable
                (receiver as DorbeRixFragment).onUpdate(error)
                return Unit
            }
        }
    }
}
