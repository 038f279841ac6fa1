/*
 * Runs one of five click actions on two untyped values, casting them when invoked according to the
 * action code. Being a Function0<Unit>, an instance can be passed straight to a click parameter
 * such as onClick. Code 0 starts a barcode scan for the search view model. Code 1 passes an
 * accordion section to a callback. Code 2 launches a sign-in intent, code 3 lets the category
 * state emit navigation, and any other code gives a payment method to the section's selection
 * callback. Each caller must pair a code with the argument types its branch casts to, or invoking
 * can fail with a ClassCastException.
 */
package app.list

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import app.barcodesearch.BarcodeScanListeners
import app.architecture.UiAction
import app.category.CategoryUIState
import welcome.WelcomeViewModel
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.codescanner.GmsBarcodeScannerOptions
import com.google.mlkit.vision.codescanner.GmsBarcodeScanning
import it.rallenex.rallenex.data.model.AccordionSection
import it.rallenex.rallenex.data.model.checkout.PaymentMethod
import it.rallenex.rallenex.feature.checkout.paymentmethod.CheckoutPaymentMethodSection
import kotlinx.coroutines.launch

// Shared no-argument callback; [action] selects which operation runs on the bound values.
class SearchActionHandler(
    val action: Int,
    val first: Any,
    val second: Any
) : Function0<Unit> {
    override fun invoke() {
        // Any code not matched below, for example 4 or -1, takes the payment-method branch.
        when (this.action) {
            0 -> {
                // In this branch the view model comes in second and the context first.
                val viewModel = this.second as SearchViewModel
                // A scanned barcode without a raw value searches with an empty string.
                val callbacksUseCase: (Barcode) -> Unit = { barcode ->
                    viewModel.viewModelScope.launch { viewModel.searchByBarcodeCoroutine(barcode.rawValue ?: "") }
                }
                val context = (this.first as Context)
                val barcodeScannerOptions = GmsBarcodeScannerOptions.Builder()
                    .setBarcodeFormats(
                        Barcode.FORMAT_EAN_8,
                        Barcode.FORMAT_EAN_13,
                        Barcode.FORMAT_UPC_E,
                        Barcode.FORMAT_UPC_A
                    )
                    .build()
                // The scan is limited to the EAN-8, EAN-13, UPC-E and UPC-A formats, and startScan
                // returns a Task whose outcome arrives later through the listeners attached below.
                val scanTask = GmsBarcodeScanning.getClient(context, barcodeScannerOptions).startScan()
                // One listener object receives the success, cancel and failure outcomes, and it
                // holds the callback that searches by the scanned value.
                val successListener = BarcodeScanListeners(callbacksUseCase)
                scanTask.addOnSuccessListener(successListener)
                    .addOnCanceledListener(successListener)
                    .addOnFailureListener(successListener)
            }
            1 -> {
                // Generic types are erased, so this cast only checks that first is a Function1.
                val endScope = this.first as Function1<AccordionSection, Unit>
                val accordionSection = this.second as AccordionSection
                endScope(accordionSection)
            }
            2 -> {
                val googleAuthViewModel = this.first as WelcomeViewModel
                val launcher = this.second as ActivityResultLauncher<Intent>
                // The launched intent's result goes to whatever callback the launcher was
                // registered with.
                launcher.launch(googleAuthViewModel.googleSignInClient.signInIntent)
            }
            // The state is read here, when the click happens, so the latest category state emits
            // the navigation.
            3 -> {
                ((this.second as State<CategoryUIState>).value).emitNavigation(this.first as (UiAction) -> Unit)
            }

            else -> {
                ((this.first) as CheckoutPaymentMethodSection).onPaymentMethodSelected
                    ?.invoke(this.second as PaymentMethod)
            }
        }
    }
}
