/*
 * Holds three one-argument callbacks behind one FunctionReferenceImpl subclass: a suspend loader
 * for the claim management delete action, a TextView text setter, and the product list sticky
 * widget. The six-argument constructor always gives variant 1, the text setter. The two-argument
 * constructor covers variants 0 and 2 and reuses the variant 0 metadata for any other value.
 */
package app.bridge3

import android.widget.TextView
import app.screen.ScreenRepository
import it.rallenex.rallenex.data.model.Widget
import it.rallenex.rallenex.feature.product.list.ProductListFragment
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionReferenceImpl

class ProductListCallbacks : FunctionReferenceImpl, Function1<Any?, Any?> {
    // Selects which bound reference invoke() dispatches to.
    val variant: Int

    constructor(
        arity: Int,
        receiver: Any?,
        owner: Class<*>?,
        name: String?,
        signature: String?,
        flags: Int
    ) : super(arity, receiver, owner, name, signature, flags) {
        // The variant is fixed rather than passed in, so this constructor can only build the
        // TextView setter.
        this.variant = 1
    }

    constructor(receiver: Any?, variant: Int) :
        super(
            1,
            receiver,
            when (variant) {
                0 -> ScreenRepository::class.java
                2 -> ProductListFragment::class.java
                else -> ScreenRepository::class.java
            },
            when (variant) {
                0 -> "claimManagementDeleteCta"
                2 -> "showSticky"
                else -> "claimManagementDeleteCta"
            },
            when (variant) {
                0 -> "claimManagementDeleteCta(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;"
                2 -> "showSticky(Lit/rallenex/rallenex/data/model/Widget;)V"
                else -> "claimManagementDeleteCta(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;"
            },
            0
        ) {
        this.variant = variant
    }

    override fun invoke(p1: Any?): Any? {
        // Only 0 and 1 are matched explicitly, so any other value, including negatives, runs the
        // ProductListFragment cast of the sticky branch.
        return when (variant) {
            // p1 is the continuation of the suspend call, and the loaded value or the suspension
            // marker is returned.
            0 -> (receiver as ScreenRepository).claimManagementDeleteCta(p1 as Continuation<Any?>)
            1 -> {
                (receiver as TextView).text = p1 as CharSequence?
            }

            else -> (receiver as ProductListFragment).screenDataHelper.showSticky(p1 as Widget?)
        }
    }
}
