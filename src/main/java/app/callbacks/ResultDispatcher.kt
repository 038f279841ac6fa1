/*
 * Adapts callbacks of several kinds onto one target object. commitContent turns content committed
 * by an input method into a receive-content payload for the target view, accept hands a result to
 * one of three handlers chosen by kind, and onFailure logs the exception and passes it to the
 * target as an error Resource. The type the target must have depends on which method is called,
 * and each cast throws ClassCastException on a mismatch.
 */
package app.callbacks

import android.content.ClipData
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import app.activityresult.ResultCallback
import app.flow.ResourceListener
import app.logging.Logger
import app.resource.Resource
import app.viewtree.ContentInfoCompat
import app.viewtree.ViewContentCompat
import com.google.android.gms.tasks.OnFailureListener

class ResultDispatcher(val target: Any, val kind: Int) : OnFailureListener, ResultCallback {

    /**
     * Hands content committed by an input method to the target view as a receive-content payload,
     * requesting read permission first when the flags ask for it.
     */
    fun commitContent(inputContentInfoCompat: ContentInfoWrapper, flags: Int, opts: Bundle?): Boolean {
        var internalOpts = opts
        // Below SDK 25 the flags are ignored: no permission is requested and opts passes through
        // unchanged.
        if (Build.VERSION.SDK_INT >= 25) {
            // Flag 1: grant read permission on the content URI.
            if ((flags and 1) != 0) {
                try {
                    inputContentInfoCompat.impl.requestPermission()
                } catch (e: Exception) {
                    // If the permission request throws, nothing reaches the view and the caller
                    // sees false.
                    return false
                }
                val inputContentInfo = inputContentInfoCompat.impl.inputContentInfo() as Parcelable
                internalOpts = if (internalOpts == null) {
                    Bundle()
                } else {
                    // The copy keeps the caller's Bundle from receiving the extra key.
                    Bundle(internalOpts)
                }
                internalOpts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo)
            }
        }
        val clip = ClipData(inputContentInfoCompat.impl.getDescription(), ClipData.Item(inputContentInfoCompat.impl.contentUri()))
        // Source 2: content comes from an input method.
        val wrapper: ContentInfoCompat.BuilderCompat = if (Build.VERSION.SDK_INT >= 31) {
            ContentInfoCompat.BuilderCompat31Impl(clip, 2)
        } else {
            ContentInfoCompat.BuilderCompatImpl().apply {
                mClip = clip
                mSource = 2
            }
        }
        wrapper.setLinkUri(inputContentInfoCompat.impl.linkUri())
        wrapper.setExtras(internalOpts)
        // True only when performReceive returns null. For example, flags 1 on SDK 30 with null
        // opts sends a new Bundle holding the content info, and any non-null result gives false.
        return ViewContentCompat.performReceive(target as androidx.appcompat.widget.i_2, wrapper.build()) == null
    }

    override fun accept(t: Any?) {
        // kind 2 goes to the payment callback and 3 to the static helper on
        // FinancialConnectionsSheetForDataLauncher. Every other value, such as 0 or 1, goes to
        // ConfirmationManager, and t must be of the matching result type.
        when (kind) {
            2 /* paymentlauncher */ -> (target as com.stripe.android.payments.paymentlauncher.PaymentLauncher.PaymentResultCallback)
                .onPaymentResult(t as com.stripe.android.payments.paymentlauncher.PaymentResult)
            3 -> com.stripe.android.financialconnections.launcher.FinancialConnectionsSheetForDataLauncher.c(
                target as com.stripe.android.financialconnections.FinancialConnectionsSheetResultCallback,
                t as com.stripe.android.financialconnections.FinancialConnectionsSheetResult
            )
            else -> com.stripe.android.link.confirmation.ConfirmationManager.a(
                target as com.stripe.android.link.confirmation.ConfirmationManager,
                t as com.stripe.android.payments.paymentlauncher.PaymentResult
            )
        }
    }

    /**
     * kind is not consulted here, so whatever kind was given, the target must be a
     * ResourceListener when a failure arrives.
     */
    override fun onFailure(e: Exception) {
        Logger.instance.log(e)
        (target as ResourceListener).accept(Resource.Companion.error(e))
    }
}
