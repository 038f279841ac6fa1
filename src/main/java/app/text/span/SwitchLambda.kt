/*
 * A single Function1 that runs one of several unrelated callbacks, chosen by switchParam, after
 * casting the captured target and the argument to the types that branch expects. The branches
 * handle Places autocomplete responses, drawing an ExtendedSpans' results, authentication
 * responses, toggling a filter group, a checkout address flag, a payment-method label, and cart
 * item actions. A target or argument of the wrong type fails with ClassCastException at the cast.
 */
package app.text.span

import androidx.compose.ui.text.AnnotatedString as b_2
import app.model.address.MapsAutocompleteResult
import app.architecture.UiAction
import app.auth.AuthenticationPresenter
import app.about.CartItemWidgetViewModel
import com.google.android.gms.internal.measurement.b2_2
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import dynamictext.toAnnotatedString
import it.rallenex.rallenex.data.model.search.FilterItem
import it.rallenex.rallenex.data.model.search.FilterShowMore
import it.rallenex.rallenex.data.model.search.FilterTerm
import it.rallenex.rallenex.data.model.search.FilterTitle
import it.rallenex.rallenex.data.model.search.SortTerm
import it.rallenex.rallenex.data.source.network.response.AuthenticationResponse
import it.rallenex.rallenex.feature.checkout.deliveryaddress.CheckoutDeliveryAddressSection
import it.rallenex.rallenex.feature.checkout.paymentmethod.CheckoutPaymentMethodSection
import app.resource.Resource
import app.resource.Success
import sg.u_2
import u0.d_2

class SwitchLambda(private val target: Any, private val switchParam: Int) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        val captured = target

        when (switchParam) {
            1 -> {
                val response = arg as FindAutocompletePredictionsResponse
                aj.a_2.a.a("findAutocompletePredictions %s", response)
                // Each prediction becomes a MapsAutocompleteResult; passing null as the style
                // gives text without highlight spans, which toString then flattens.
                val predictions = response.autocompletePredictions.map { prediction ->
                    val placeId = prediction.placeId
                    val placeTypes = prediction.placeTypes.map { it.name }
                    MapsAutocompleteResult(
                        placeId,
                        prediction.getFullText(null).toString(),
                        prediction.getPrimaryText(null).toString(),
                        prediction.getSecondaryText(null).toString(),
                        placeTypes
                    )
                }
                (captured as u_2<Resource<List<MapsAutocompleteResult>>>).q(Success(predictions))
                return Unit
            }
            0 -> {
                val drawScope = arg as d_2
                // This does the same work as ExtendedSpans.draw, using the results from the last
                // prepareDrawInstructions; an empty list draws nothing.
                for (element in (captured as ExtendedSpans).results as Iterable<DrawInstructions>) { element.draw(drawScope) }
                return Unit
            }
            2 -> {
                val response = arg as AuthenticationResponse
                val presenter = captured as AuthenticationPresenter
                // A null view skips only the hiding; onAuthenticated still runs.
                presenter.getView()?.hideLoading()
                presenter.onAuthenticated(response)
                return Unit
            }
            3 -> {
                var item = arg as FilterItem
                val title = captured as FilterTitle
                // The matching title flips its expanded flag, and its show-more, term and sort
                // children get visible set to the opposite of the title's old expanded flag. For
                // example, a title with expanded=true collapses and its children become hidden.
                // Items from other groups come back unchanged.
                if (item is FilterTitle && item == title) {
                    item = item.copy(expanded = !title.expanded)
                } else {
                    if (item is FilterShowMore && item.parentId == title.id) {
                        return item.copy(visible = !title.expanded)
                    }
                    if (item is FilterTerm && item.parentId == title.id) {
                        return item.copy(visible = !title.expanded)
                    }
                    if (item is SortTerm && item.parentId == title.id) {
                        item = item.copy(visible = !title.expanded)
                    }
                }
                return item
            }
            4 -> {
                val booleanValue = arg as Boolean
                // Only true triggers the call; false just returns Unit.
                if (booleanValue) {
                    b2_2.J((captured as CheckoutDeliveryAddressSection).content, 1)
                }
                return Unit
            }
            5 -> {
                // A null label stays null and is passed on as null.
                val label = arg as String?
                val annotatedLabel: b_2? = label?.toAnnotatedString()
                (captured as CheckoutPaymentMethodSection).setExtraPaymentMethodsLabel(annotatedLabel)
                return Unit
            }
            else -> {
                // Any switchParam other than 0 to 5 lands here.
                val action = arg as UiAction
                (captured as CartItemWidgetViewModel).onAction(action)
                return Unit
            }
        }
    }
}
