/*
 * Acts as one callback class for several task and listener interfaces; the type the owner must
 * have depends on which method runs. onComplete branches on mode: mode 0 saves a successful,
 * non-null token through a PushNotificationViewModel owner or logs a failure, and any other mode
 * calls trySetResult(null) on the owner's b. then reports whether the task succeeded and, on
 * success, replaces a stored task and passes the result onward. An owner of the wrong type for the
 * method that runs fails its cast with ClassCastException.
 */
package app.navigation

import androidx.appcompat.widget.SearchView

import b8.f_2
import b8.h_2

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.Z_2
import com.google.firebase.remoteconfig.internal.b_2
import com.onetrust.otpublishers.headless.Internal.Helper.n_2
import com.onetrust.otpublishers.headless.UI.fragment.P_2
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher
import com.stripe.android.paymentsheet.PaymentSheetViewModel

import m7.a_2

import org.json.JSONException

class TaskCallback(val owner: Any, val mode: Int) :
    OnCompleteListener<Any?>,
    Continuation<Any?, Boolean>,
    SearchView.j,
    g.a_2<Any?> {

    override fun onComplete(task: Task<Any?>) {
        when (mode) {
            0 -> {
                if (!task.isSuccessful) {
                    timber.log.Timber.w(task.exception, "getInstanceId failed")
                } else {
                    val token = task.result as String?
                    if (token != null) {
                        val vm = owner as PushNotificationViewModel
                        vm.pushNotificationHandler.saveToken(token)
                    }
                }
            }
            else -> {
                val fetched = owner as Z_2.a_2
                fetched.b.trySetResult(null)
            }
        }
    }

    override fun then(task: Task<Any?>): Boolean {
        val vm = owner as f_2
        if (!task.isSuccessful) {
            return false
        }

        val activateCompletionSource = vm.c
        // The assignment runs under a lock on that object, and b.a() is called only after the lock
        // is released.
        synchronized(activateCompletionSource) {
            activateCompletionSource.c = Tasks.forResult(null)
        }
        activateCompletionSource.b.a()

        val remoteConfigTemplate = task.result as b_2?
        if (remoteConfigTemplate != null) {
            val remoteConfig = remoteConfigTemplate
            val remoteConfigs = remoteConfig.d
            val recentRemoteConfig = vm.a
            if (recentRemoteConfig != null) {
                // A JSONException or a_2 thrown here is caught and ignored, so the listener step
                // still runs and the method still returns true.
                try {
                    recentRemoteConfig.b(f_2.b(remoteConfigs))
                } catch (e: JSONException) {
                } catch (e: a_2) {
                }
            }

            val eventListeners = vm.j
            val resultCopy = remoteConfig
            try {
                val event = eventListeners.b.a(resultCopy)
                for (listener in eventListeners.d) {
                    eventListeners.c.execute(n_2(1, listener, event))
                }
            } catch (e: h_2) {
            }
        }

        // A successful task returns true even when its result is null.
        return true
    }

    override fun b(t: Any?) {
        val vm = owner as PaymentSheetViewModel
        vm.onGooglePayResult(t as GooglePayPaymentMethodLauncher.Result)
    }

    override fun a() {
        val fragment = owner as P_2
        val vm = fragment.J()
        vm.i = ""
        vm.K()
    }
}
