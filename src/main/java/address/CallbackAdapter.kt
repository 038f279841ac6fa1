/*
 * Routes callbacks from three interfaces to one target object: b picks its behaviour by cfStatus,
 * while d and execute cast target to a fixed type. Every branch casts target and result without
 * checks, so pairing a target with the wrong cfStatus throws ClassCastException when the callback
 * fires.
 */
package address

import app.listeners.SuccessListenerAdapter
import app.navigation2.AppRoute
import app.tasks.TaskCallbackAdapter
import app.ui.callbacks.LocationAndSlotCallback
import com.stripe.android.financialconnections.FinancialConnectionsSheetForTokenResult
import com.stripe.android.financialconnections.FinancialConnectionsSheetResultForTokenCallback
import com.stripe.android.financialconnections.launcher.FinancialConnectionsSheetForTokenLauncher
import com.stripe.android.googlepaylauncher.GooglePayLauncher
import it.rallenex.rallenex.feature.address.search.SearchAddressFragment

class CallbackAdapter(val target: Any, val cfStatus: Int) : g.a_2,
    n5.b_2.a_2, t0.i_2 {
    override fun b(result: Any?) {
        // With cfStatus 0 the result is a map of String to Boolean flags for the address search
        // screen, 1 forwards a Google Pay result, and any other value forwards a Financial
        // Connections token result.
        when (cfStatus) {
            0 -> {
                val map = result as Map<String, Boolean>

                val mapPresenter = target as SearchAddressFragment
                // Nothing happens if the fragment has no presenter yet.
                mapPresenter.mapPresenter?.apply {
                    // With no true flag, the user goes to autocomplete entry. For example, an
                    // empty map or {a=false} navigates there, while {a=false, b=true} asks the
                    // location client instead.
                    if (map.isEmpty() || !map.values.any { value -> value }) {
                        _navigationHandler.f(
                            AppRoute.AutocompleteAddressRoute(
                                _args.addressMode,
                                true
                            )
                        )
                    } else {
                        locationClient.b().addOnSuccessListener(
                            SuccessListenerAdapter(LocationAndSlotCallback(this@apply, 3), 1)
                        ).addOnFailureListener(
                            TaskCallbackAdapter(this@apply)
                        )
                    }
                }
            }

            1 -> GooglePayLauncher.b(target as GooglePayLauncher.ResultCallback, result as GooglePayLauncher.Result)
            else -> FinancialConnectionsSheetForTokenLauncher.b(
                target as FinancialConnectionsSheetResultForTokenCallback,
                result as FinancialConnectionsSheetForTokenResult
            )
        }
    }

    /**
     * The value passes through source.k first, and that output goes to Ye.h_2.c0 with source.e and
     * source.f.
     */
    override fun d(value: Double): Double {
        val source = target as t0.o_2
        return Ye.h_2.c0(
            source.k.d(value),
            source.e,
            source.f
        )
    }

    override fun execute(): Any? {
        (target as l5.m_2).i.a()
        return null
    }
}
