package app.tasks

import android.content.Context
import android.graphics.ColorSpace
import app.activityresult.ResultCallback
import app.colorspace.TransferFunction
import app.components.RemoteConfigRequest
import app.components.RemoteConfigSession
import app.components.ResultListener
import app.config.CombineContinuation
import app.config.RemoteConfigCoordinator
import app.libversion.LibraryVersion
import app.navigation2.AppRoute
import app.platform.AppInstance
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.Executor

/**
 * Each method casts delegate to a different type, so only the method matching the delegate
 * actually held can run; the others throw ClassCastException.
 */
class TaskCallbackAdapter(val delegate: Any) :
    ResultListener,
    OnFailureListener,
    SuccessContinuation<Void, Any>,
    ResultCallback,
    TransferFunction {

    override fun accept(t: Any?) {
        (delegate as com.stripe.android.paymentsheet.flowcontroller.DefaultFlowController)
            .onPaymentResult(t as com.stripe.android.payments.paymentlauncher.PaymentResult)
    }

    override fun applyOetf(d: Double): Double {
        return (delegate as ColorSpace.Rgb).oetf.applyAsDouble(d)
    }

    /**
     * A null container throws at the !! dereference; the executor is looked up qualified by the
     * delegate as a RemoteConfigSession.
     */
    override fun createComponent(componentContainer: RemoteConfigRequest?): Any? {
        return RemoteConfigManager(
            componentContainer!!.get(Context::class.java),
            componentContainer.get(AppInstance::class.java).getKey(),
            componentContainer.setOf(ConsentService::class.java),
            componentContainer.getProvider(LibraryVersion::class.java),
            componentContainer.getQualified(delegate as RemoteConfigSession) as Executor
        )
    }

    override fun onFailure(e: Exception) {
        (delegate as Va.n).navigationHandler.navigateToRoute(
            AppRoute.AutocompleteAddressRoute(
                (delegate as Va.n).args.address,
                true,
                null,
                4
            )
        )
    }

    /**
     * The input is ignored. whenAllComplete waits for both tasks even if one fails, so
     * CombineContinuation sees both outcomes.
     */
    override fun then(input: Void?): Task<Any> {
        (delegate as RemoteConfigCoordinator).apply {
            val autoActivate = configA.get()
            val getHandler: Task<com.google.firebase.remoteconfig.internal.b_2> =
                configB.get()
            return Tasks.whenAllComplete(autoActivate, getHandler)
                .continueWithTask(executor, CombineContinuation(this, autoActivate, getHandler))
        }
    }
}
