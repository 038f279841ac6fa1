/*
 * Acts as a one-argument callback whose caseId picks one of five actions on its bound receiver: a
 * suspending ApiCalls.shoppingListRecover call, setting a TextView's text, showing the empty-cart
 * dialog from a CartFragment, a checkout message, or replacing the recovered shopping list items.
 * Receiver and argument are cast per case, so a mismatched pairing throws ClassCastException, and
 * any caseId outside 0 to 3 takes the last branch.
 */
package app.bridge3

import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import api.ApiCalls
import cart.CartFragment
import com.facebook.login.i_2
import store.promo.ShowDialog
import it.rallenex.rallenex.data.model.ShoppingListEntry
import it.rallenex.rallenex.feature.checkout.CheckoutFragment
import it.rallenex.rallenex.feature.profile.shoppinglists.recover.RecoverShoppingListFragment
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionReferenceImpl
import views.applyText

class CartCallbackAdapter(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    // Selects which referenced member invoke() runs.
    @JvmField val caseId: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        return when (caseId) {
            0 -> (this.receiver as ApiCalls).shoppingListRecover(value as Continuation<Any?>)
            1 -> {
                (this.receiver as TextView).applyText(value as String)
                Unit
            }
            2 -> {
                val dialog = value as ShowDialog
                val fragment = this.receiver as CartFragment
                val context = fragment.context
                // A fragment with no context gets no dialog, and the ShowDialog is dropped without
                // effect.
                if (context != null) {
                    val builder = AlertDialog.Builder(context)
                    val params = builder.a
                    params.d = dialog.title
                    params.f = dialog.message
                    // The confirm label goes with an i_2 built from the fragment and 2, while the
                    // cancel label is passed with no listener argument.
                    builder.d(dialog.confirmLabel, i_2(fragment, 2))
                    builder.b(dialog.cancelLabel)
                    builder.e()
                }
                Unit
            }
            3 -> {
                (this.receiver as CheckoutFragment).showMessage(value as CharSequence)
                Unit
            }
            else -> {
                (this.receiver as RecoverShoppingListFragment).listAdapter.setItems(value as List<ShoppingListEntry>)
                Unit
            }
        }
    }

    /**
     * Metadata names CartFragment.showEmptyCartConfirmDialog for caseId 2 and
     * ApiCalls.shoppingListRecover otherwise; invoke() dispatches on caseId alone.
     */
    constructor(receiver: Any?, caseId: Int) : this(
        1,
        receiver,
        if (caseId == 2) CartFragment::class.java else ApiCalls::class.java,
        if (caseId == 2) "showEmptyCartConfirmDialog" else "shoppingListRecover",
        if (caseId == 2) "showEmptyCartConfirmDialog(Lit/rallenex/rallenex/data/model/cart/ShowDialog;)V"
        else "shoppingListRecover(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
        0,
        caseId
    )
}
