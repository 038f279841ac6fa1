/*
 * Handles completion of the Google Pay readiness check: logs a failed task, records success on the
 * view model and always applies the checkout info.
 */
package app.checkout3

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import app.logging.Logger
import app.checkout.state.CheckoutInfo

class GooglePayReadyListener(
    private val viewModel: CheckoutBaseFragmentViewModel,
    private val callback: CheckoutInfo,
) : OnCompleteListener<Boolean> {
    override fun onComplete(task: Task<Boolean>) {
        if (!task.isSuccessful) {
            Logger.i(
                task.exception,
                "isReadyToPay failed",
            )
        }
        // isSuccessful only says the task finished without an error: a task whose result is false
        // still sets readyToPayChecked to true.
        viewModel.readyToPayChecked = task.isSuccessful
        viewModel.applyCheckout(callback)
    }
}
