/*
 * Runs one of six value-returning callbacks chosen by kind, casting target and payload for each
 * kind. Kind 0 stores the messaging token. Kind 1 builds a full-size FragmentContainerView and
 * adds the embedded fragment into it. Kind 2 sets a semantics description. Kind 3 rewrites one
 * filter item and counts terms in an IntRef shared across calls. Kind 4 applies a checked state to
 * the checkout voucher section. Any other kind runs one of two callbacks depending on a Boolean.
 * The secondary constructor builds kind 2.
 */
package app.actions

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import callbacks.Function1Adapter
import it.rallenex.rallenex.data.model.search.FilterItem
import it.rallenex.rallenex.data.model.search.FilterShowMore
import it.rallenex.rallenex.data.model.search.FilterTerm
import it.rallenex.rallenex.feature.checkout.CheckoutFragment
import it.rallenex.rallenex.feature.checkout.paymentmethod.CheckoutPaymentMethodSection
import ui.EmbeddedFragment
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

/**
 * Single-argument handler returning a value, with behaviour selected by [kind].
 */
class MultiActionHandler(
    val kind: Int,
    val target: Any?,
    val payload: Any?
) : Function1<Any?, Any?> {

    override operator fun invoke(p: Any?): Any? {
        return when (kind) {
            0 -> {
                (target as PushNotificationHandlerImplementation).storageViewModel
                    .storage
                    .set("firebase_cloud_messaging_token", payload as String)
                Unit
            }
            1 -> {
                val context = p as Context
                // Each call builds a new container; generateViewId gives it an id that is unique
                // within the process, so the transaction below can target it.
                val fragmentContainerView = FragmentContainerView(context)
                fragmentContainerView.id = View.generateViewId()
                fragmentContainerView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )

                // Hosts the fragment inside the newly created container view.
                (context as? FragmentActivity)?.supportFragmentManager?.let { fragmentManager ->
                    val fragment = target as EmbeddedFragment
                    // The fragment is added only when the context is a FragmentActivity; otherwise
                    // the container comes back empty. runOnCommit runs the adapter built from
                    // payload and fragment once the transaction is committed.
                    fragmentManager.beginTransaction()
                        .add(fragmentContainerView.id, fragment)
                        .runOnCommit(
                            Function1Adapter(0, payload as Function1<Any?, Unit>, fragment)
                        )
                        .commit()
                }

                // commit is asynchronous, so the container is returned before the fragment is
                // attached.
                fragmentContainerView
            }
            2 -> {
                val receiver = p as SemanticsPropertyReceiver
                // A null payload falls back to target's a as the description.
                val description = payload as String?
                R0.w_2.d(receiver, description ?: (target as T0.b_2).a)
                Unit
            }
            3 -> {
                var item = p as FilterItem
                val showMoreItem = target as FilterShowMore
                // Only the show-more row equal to target flips its flag; the term checks below
                // read target's old flag, not this flipped copy.
                if (item is FilterShowMore && item == showMoreItem) {
                    item = item.copy(showMore = !showMoreItem.showMore)
                } else if (item is FilterTerm) {
                    if (item.parentId == showMoreItem.parentId) {
                        // The IntRef lives across calls, so it counts matching terms over the
                        // caller's whole pass, and it is bumped before the check. E.g. with
                        // visibleFilters 3 and showMore false, terms 1 to 3 get true and terms
                        // from 4 on get false, while showMore true gives every term true.
                        val visibleCount = payload as Ref.IntRef
                        visibleCount.element++

                        item = item.copy(
                            showShowAllButton = showMoreItem.showMore || visibleCount.element <= showMoreItem.visibleFilters
                        )
                    }
                }

                // Items that match neither case, including terms of another parent, come back
                // unchanged.
                item
            }
            4 -> {
                val isChecked = p as Boolean
                val fragment = target as CheckoutFragment
                val currentCheckoutViewModel0 = fragment.currentCheckoutViewModel0

                if (currentCheckoutViewModel0 != null) {
                    // The checked state is stored even when no vouchers are available.
                    currentCheckoutViewModel0.voucherRestored = isChecked

                    if (isChecked) {
                        val data = currentCheckoutViewModel0.checkoutPaymentData
                        val availableVouchers = data
                            ?.checkoutPayment
                            ?.availableVouchers

                        if (availableVouchers != null) {
                            // When checked, the first available voucher's issuer is preselected; a
                            // null or empty list keeps the earlier selection.
                            val address = availableVouchers.firstOrNull()
                            if (address != null) {
                                currentCheckoutViewModel0.selectedVoucherIssuer = address.voucherIssuer
                            }
                        }
                    }
                }

                val section = (payload as CheckoutPaymentMethodSection).target

                // The section's visibility is set from the checked state even when the checkout
                // view model is null.
                if (isChecked) {
                    section.visibility = 0
                } else {
                    section.visibility = 8
                    // On uncheck the view model is read again; the issuer is cleared and
                    // updateSections gets the three section keys in this order.
                    val currentCheckoutViewModel00 = fragment.currentCheckoutViewModel0

                    if (currentCheckoutViewModel00 != null) {
                        currentCheckoutViewModel00.selectedVoucherIssuer = null

                        val destinations = listOf(
                            "payment_method",
                            "meal_vouchers",
                            "recap"
                        )

                        currentCheckoutViewModel00.updateSections(destinations)
                    }
                }

                Unit
            }
            else -> {
                // True runs target and false runs payload; a null callback is skipped, and the
                // result is Unit either way.
                if (p as Boolean) {
                    (target as Function0<*>?)?.invoke()
                } else {
                    (payload as Function0<*>?)?.invoke()
                }
                Unit
            }
        }
    }

    /**
     * Builds kind 2, with b as target (the fallback source) and c as payload (the description).
     */
    constructor(c: String?, b: T0.b_2) : this(2, b, c)
}
