/*
 * Wraps a bound receiver as a one-argument function reference. The kind fixed at construction
 * picks the invoke branch, and the receiver and argument are cast to that branch's types.
 */
package app.bridge3

import app.address4.AddressSaveViewModel
import app.screen.ScreenRepository
import com.google.android.material.textfield.TextInputEditText
import it.rallenex.rallenex.data.model.address.SaveAddress
import kotlin.coroutines.Continuation

/**
 * Kind 0 calls ScreenRepository.jallaVo. Kind 1 sets the field error, where null clears it.
 * Any other kind posts the save result.
 */
class FormActionFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int
) : kotlin.jvm.internal.j(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {

    /**
     * This constructor always builds kind 0 with the jallaVo metadata, so the receiver must be a
     * ScreenRepository.
     */
    constructor(receiver: Any?) : this(
        1,
        receiver,
        ScreenRepository::class.java,
        "jallaVo",
        "jallaVo(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
        0,
        0
    )

    /**
     * A receiver or argument of the wrong type for the kind throws ClassCastException at its cast.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> (receiver as ScreenRepository).jallaVo(p1 as Continuation<*>)
        1 -> (receiver as TextInputEditText).setError(p1 as CharSequence?)
        else -> {
            (receiver as AddressSaveViewModel).postAddResult(p1 as SaveAddress)
            Unit
        }
    }
}
