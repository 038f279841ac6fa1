/*
 * Dispatches one of many event callbacks chosen by index. invoke casts the incoming value and the
 * stored target to the types a branch needs, then forwards the value to a view, view model,
 * lifecycle owner or navigator. Branches that do suspend work launch it in the view model's
 * viewModelScope, so that coroutine is cancelled when the view model is cleared. Index 8 is the
 * only branch that returns something other than Unit: the environment held by the storage after an
 * optional update.
 */
package app.ui.callbacks

import androidx.activity.result.ActivityResult
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.address3.AddressPickerViewModel
import app.architecture.BaseFragment
import app.architecture.OpenLinkAction
import app.architecture.TrackingAction
import app.architecture.UiAction
import app.cartrecap.bindCartRecap
import app.dynamictext.ScreenLifecycleObserver
import peldario.PeldaRioViewModel
import app.logging.Logger
import welcome.WelcomeViewModel
import app.text.StringUtils
import environment.Environment2
import environment.EnvironmentStorage
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import it.rallenex.rallenex.data.model.CartRecap
import it.rallenex.rallenex.data.model.Label
import it.rallenex.rallenex.data.model.address.Address
import it.rallenex.rallenex.data.model.checkout.PaymentMethod
import it.rallenex.rallenex.data.source.network.response.ErrorResponse
import it.rallenex.rallenex.feature.address.form.AddressFormWidget
import it.rallenex.rallenex.feature.checkout.extrapaymentmethods.ExtraPaymentMethodsFragment
import it.rallenex.rallenex.feature.checkout.payment.CheckoutPaymentWebFragment
import it.rallenex.rallenex.feature.checkout.recap.CheckoutRecapSection
import it.rallenex.rallenex.feature.claim.OrderClaimFragment
import it.rallenex.rallenex.feature.profile.shoppinglists.ShoppingListsFragment
import kotlin.jvm.functions.Function1
import kotlinx.coroutines.launch

/**
 * index selects the branch for the life of the instance. Values 0 to 10 have their own branches,
 * and any other index takes the error-handling else branch.
 */
class EventHandler(
    val target: Any?,
    val index: Int,
) : Function1<Any?, Any?> {

    override fun invoke(arg: Any?): Any? {
        when (index) {
            0 -> {
                val cartRecap = arg as CartRecap
                val section = target as CheckoutRecapSection
                // The section supplies its recapView, and bindCartRecap fills it from the recap.
                bindCartRecap(section.recapView, cartRecap)
            }

            1 -> {
                // The Unit argument is only type-checked. The refresh is skipped if the fragment
                // has no presenter.
                arg as Unit
                (target as OrderClaimFragment).presenter?.refresh()
            }

            2 -> {
                val label = arg as Label
                // One label can yield zero, one or two actions, in this order. First comes a
                // TrackingAction when trackings are present. Then comes an OpenLinkAction when
                // link is present and StringUtils.normalize returns a non-null string for it.
                val callback = target as Function1<UiAction, Any?>
                label.trackings?.let { trackings ->
                    callback(TrackingAction(trackings))
                }
                label.link?.let { link ->
                    (StringUtils.normalize(link) as String?)?.let { callback(OpenLinkAction(it)) }
                }
            }

            3 -> {
                val phone = arg as String
                (target as AddressFormWidget).applyPhoneFieldText(phone)
            }

            4 -> {
                val address = arg as Address
                val callback = target as AddressPickerViewModel
                // Tracking runs before navigation and is skipped when the address has no
                // trackings. Navigation to address.link happens either way.
                address.trackings?.let(callback.tracker::track)
                callback.navigator.navigate(address.link)
            }

            5 -> {
                val result = arg as ActivityResult
                // -1 is the value of Activity.RESULT_OK. Any other result code, such as a cancel,
                // does nothing.
                if (result.resultCode == -1) {
                    // getResult rethrows a failed sign-in task as ApiException. Nothing in this
                    // branch catches it, so it reaches the caller of invoke.
                    val account = GoogleSignIn.getSignedInAccountFromIntent(result.data)
                        .getResult(ApiException::class.java)
                    val viewModel = target as WelcomeViewModel
                    // signInWithGoogle runs in viewModelScope, so it continues after this callback
                    // returns and stops only when the view model is cleared.
                    viewModel.viewModelScope.launch {
                        viewModel.signInWithGoogle(account)
                    }
                }
            }

            6 -> {
                val pair = arg as Pair<String, Number>
                val key = pair.first
                val amount = pair.second.toDouble()
                val viewModel = target as PeldaRioViewModel
                viewModel.viewModelScope.launch {
                    viewModel.update(key, amount)
                }
            }

            7 -> {
                val extraPaymentMethod = arg as PaymentMethod
                (target as ExtraPaymentMethodsFragment).viewModel?.selectMethod(
                    extraPaymentMethod
                )
            }

            8 -> {
                // A null environment leaves the storage unchanged and only reads back its current
                // value. A non-null one is stored first, so the returned value is what the storage
                // holds after the call.
                val environment = arg as Environment2?
                return (target as EnvironmentStorage)
                    .also { e ->
                        environment?.let {
                            e.environment = it
                        }
                    }
                    .environment
            }

            9 -> {
                val lifecycleOwner = arg as LifecycleOwner
                // From here on, the observer receives lifecycle callbacks from this owner. This
                // branch adds it and never removes it.
                lifecycleOwner.lifecycle.addObserver(target as ScreenLifecycleObserver)
            }

            10 -> {
                // true calls showAlert on the fragment, and false calls hideAlert.
                val isAlertShown = arg as Boolean
                (target as ShoppingListsFragment).let { fragment: BaseFragment ->
                    if (isAlertShown) fragment.showAlert() else fragment.hideAlert()
                }
            }

            else -> {
                val errorModel = arg as ErrorResponse
                Logger.log("Received error: " + errorModel.message)
                // data must be null or a Map; anything else fails the cast. Only a String stored
                // under next_link is used, and a value of any other type becomes null through the
                // safe cast.
                val nextLink = (errorModel.data as Map<*, *>?)?.get("next_link") as? String
                val fragment: BaseFragment = target as CheckoutPaymentWebFragment
                // For example, data holding next_link = "x" navigates to "x", while null data or a
                // map without that key navigates back.
                if (nextLink != null) {
                    fragment.navigator.navigate(nextLink)
                } else {
                    fragment.navigator.navigateBack(null, null)
                }
            }
        }
        return Unit
    }

}
