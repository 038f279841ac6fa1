/*
 * Bundles many unrelated single-argument callbacks into one Function1 class. Each instance keeps a
 * receiver in target and a case number in index. invoke casts both the argument and target to the
 * types that case expects, then acts on them. Because index never changes, it fixes both the
 * expected argument type and the expected target type for the life of the instance, and a mismatch
 * surfaces as a ClassCastException only when invoke runs. Index 3 returns the spannable it builds;
 * every other branch returns Unit.
 */
package app.ui.callbacks

import android.content.Intent
import android.view.View
import androidx.appcompat.widget.Z_2
import androidx.appcompat.widget.a0_2
import app.address2.AddressFormBinder
import app.architecture.BaseFragment
import app.architecture.UiAction
import app.dynamictext.buildAnnotatedString
import app.dynamictext.toSpannableWithDefaults
import app.login.CredentialField
import it.rallenex.rallenex.data.model.DynamicStringComponent
import it.rallenex.rallenex.data.model.address.FloorValue
import it.rallenex.rallenex.feature.checkout.payment.CheckoutPaymentWebFragment
import it.rallenex.rallenex.feature.checkout.paymentmethod.CheckoutPaymentMethodSection
import it.rallenex.rallenex.feature.checkout.recap.CheckoutRecapSection
import it.rallenex.rallenex.feature.claim.OrderClaimFragment
import it.rallenex.rallenex.feature.velralix.verification.VerificationCodeFragment
import it.rallenex.rallenex.feature.profile.address.add.AddAddressFragment
import it.rallenex.rallenex.feature.profile.shoppinglists.ShoppingListsFragment
import it.rallenex.rallenex.feature.root.RootActivity
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

/**
 * target is cast differently in each branch. Index values 0 through 11 have their own branches,
 * and any other value, including 12 and upward, falls into the URL-loading else branch.
 */
class ActionHandler(
    val target: Any?,
    val index: Int,
) : Function1<Any?, Any?> {

    override fun invoke(arg: Any?): Any? {
        when (index) {
            0 -> {
                // A null list gives a null label rather than failing, because the nullable cast
                // and the safe call both let null through.
                val components = arg as List<DynamicStringComponent>?
                (target as CheckoutRecapSection).setDiscountCodeButtonLabel(
                    components?.buildAnnotatedString()
                )
            }

            1 -> {
                // A false value does nothing; only true restarts RootActivity.
                val shouldRefreshLanguage = arg as Boolean
                if (shouldRefreshLanguage) {
                    val activity = target as RootActivity
                    activity.startActivity(
                        Intent(activity, RootActivity::class.java).apply {
                            // Combining NEW_TASK with CLEAR_TASK clears the activities in the
                            // current task and starts the new RootActivity at its root, so every
                            // screen is built again from scratch.
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        }
                    )
                }
            }

            2 -> {
                val isVisible = arg as Boolean
                // Neither branch changes the alert directly. Each posts a runnable to
                // noConnectionAlert, so the change runs on a later pass of the view's message
                // queue, and isVisible alone decides which runnable is posted.
                val binding = (target as OrderClaimFragment).binding
                if (isVisible) {
                    val view = binding.noConnectionAlert
                    view.post(Z_2(view, 1))
                } else {
                    val view = binding.noConnectionAlert
                    view.post(a0_2(view, 1))
                }
            }

            3 -> {
                val components = arg as List<DynamicStringComponent>
                // This branch returns a value: the spannable built from the components using the
                // fragment's context and the fixed argument 2. If the fragment is detached, its
                // null context is passed on unchanged.
                return (target as VerificationCodeFragment).let { fragment ->
                    toSpannableWithDefaults(fragment.context, 2, components)
                }
            }

            4 -> {
                // Forwards the string to a two-argument callback with the field fixed to EMAIL.
                // StateObserver index 8 does the same with PWD.
                val token = arg as String
                (target as Function2<CredentialField, String, Any?>).invoke(CredentialField.EMAIL, token)
            }

            5 -> {
                // When the fragment has no viewModel, the safe call drops the floor update
                // silently.
                val floorValue = arg as FloorValue
                (target as AddAddressFragment).viewModel?.updateFloor(floorValue.value)
            }

            6 -> {
                arg as Boolean
                (target as CheckoutPaymentMethodSection)
                    .invoiceFormContainer.visibility = View.VISIBLE
            }

            7 -> {
                val shouldShow = arg as Boolean
                // target may be null. In that case even a true value does nothing.
                val callback = target as (() -> Unit)?
                if (shouldShow) {
                    callback?.invoke()
                }
            }

            8 -> {
                // A null price code shows no message.
                val priceCode = arg as String?
                if (priceCode != null) {
                    (target as BaseFragment).showMessage(priceCode)
                }
            }

            9 -> {
                // The generic cast is unchecked because of erasure, so a target of the wrong
                // parameter type fails only inside the invoke call, not here.
                val uiAction = arg as UiAction
                (target as Function1<UiAction, Any?>).invoke(uiAction)
            }

            10 -> {
                val shouldClose = arg as Boolean
                if (shouldClose) {
                    (target as AddressFormBinder).view.close()
                }
            }

            11 -> {
                val uiAction = arg as UiAction
                (target as ShoppingListsFragment).viewModel?.onUiAction(uiAction)
            }

            else -> {
                // Reached for every index not matched above. The url is handed to the fragment's
                // WebView as received.
                val url = arg as String?
                (target as CheckoutPaymentWebFragment).binding.webView.loadUrl(url)
            }
        }
        return Unit
    }
}
