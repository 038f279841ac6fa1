/*
 * Runs one of several UI or repository calls, chosen by an integer i fixed at construction, after
 * casting the receiver and parameter to the types that branch expects. Most branches return the
 * call's result directly. Branch 4 fills a compose view with alerts or hides it. Branch 6 only
 * stores the receiver in parameter1 and leaves the when, which makes it the only path that reaches
 * the final handlePaymentState call. Any index other than 0–7 sets the items of a shopping lists
 * fragment.
 */
package app.bridge3

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ViewCompositionStrategy
import it.rallenex.rallenex.data.model.address.SaveAddress
import it.rallenex.rallenex.feature.checkout.CheckoutFragment
import it.rallenex.rallenex.feature.claim.OrderClaimFragment
import it.rallenex.rallenex.feature.profile.creditcard.add.AddCreditCardFragment
import it.rallenex.rallenex.feature.profile.shoppinglists.ShoppingListsFragment
import app.screen.ScreenRepository
import app.address4.AddressSaveViewModel
import app.checkout.state.Alert
import app.checkout.state.ShowLabels
import app.checkout3.CheckoutBaseFragment
import app.shoppinglists.ShoppingList

class UiReferenceInvoker(private val i: Int, private val receiver: Any?) {
    suspend operator fun invoke(parameter: Any?): Any? {
        // parameter1 is assigned only in branch 6, and every other branch returns first, so it is
        // always set when the final line runs.
        val parameter1: CheckoutBaseFragment
        when (i) {
            0 -> return (receiver as ScreenRepository).emptyCart()
            1 -> return (receiver as OrderClaimFragment).showError2(parameter as Throwable)
            // The nullable cast lets a null parameter through to setText.
            2 -> return (receiver as TextView).setText(parameter as CharSequence?)
            3 -> return (receiver as AddressSaveViewModel).postSaveResult(parameter as SaveAddress)
            4 -> return (receiver as CheckoutFragment).run {
                // A null or empty list hides the alerts view instead of composing it.
                val alerts = parameter as List<Alert?>?
                if (!alerts.isNullOrEmpty()) {
                    val composeView = binding.alerts
                    // The composition is disposed when the view tree's lifecycle is destroyed, not
                    // when the view is detached.
                    composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                    composeView.setContent { showLabels2(alerts) }
                    binding.alerts.visibility = View.VISIBLE
                } else binding.alerts.visibility = View.GONE
            }.let { }
            5 -> return (receiver as AddCreditCardFragment).showMessage2(parameter as CharSequence)
            6 -> {
                parameter1 = receiver as CheckoutBaseFragment
            }
            // A null parameter is allowed here and is passed straight to setTitle.
            7 -> return (receiver as Toolbar).setTitle(parameter as CharSequence?)
            else -> return (receiver as ShoppingListsFragment).delegate.setItems(parameter as List<ShoppingList>)
        }
        // This line is reached only when i is 6, and it requires parameter to be a ShowLabels.
        return parameter1.handlePaymentState(parameter as ShowLabels)
    }
}
