/*
 * Routes several unrelated callback interfaces to one wrapped target, casting the target to
 * whatever type each callback needs. The b override uses kind to treat its value either as an
 * ActivityResult from picking content or as a Google Pay result, while d evaluates a piecewise
 * curve from the target's fields. Target and kind must be paired correctly, because every override
 * casts without checking and a mismatch throws ClassCastException.
 */
package app.barcodesearch

import Cc.H_2
import Ge.t_2
import Gk.f_2
import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResult
import com.facebook.login.LoginClient
import com.google.android.gms.tasks.OnSuccessListener
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher
import com.stripe.android.paymentsheet.flowcontroller.DefaultFlowController
import kotlin.math.pow
import zendesk.messaging.android.internal.conversationscreen.ConversationActivity

/**
 * Agisce come un unico adattatore per più callback. In b() il valore 'kind' sceglie quale risultato gestire.
 *
 * @param target L'oggetto reale da invocare.
 * @param kind 1 per un ActivityResult gestito da f_2, qualsiasi altro valore per un risultato di Google Pay.
 */
class CallbackAdapter(
    private val target: Any,
    private val kind: Int
) : OnSuccessListener<Any?>, g.a_2<Any?>, LoginClient.d_2, kk.v_2, t0.i_2 {

    // --- Override per OnSuccessListener ---
    override fun onSuccess(result: Any?) {
        (target as H_2).invoke(result)
    }

    // --- Inoltra l'URI alla schermata di conversazione, se presente ---
    override fun a(str: String, b: Xj.b_2, c: vj.c_2) {
        // When the activity's t field is null, the call is dropped silently.
        val conversationActivity = (target as ConversationActivity)

        val w = conversationActivity.t
        if (w != null) {
            w.a(str, c, ConversationActivity.l(c, conversationActivity, str, b))
        }
    }

    // --- Risultato dei file scelti (kind = 1) o di Google Pay (altri valori) ---
    override fun b(value: Any?) {
        when (kind) {
            1 -> {
                val result = value as ActivityResult
                val f = target as f_2

                // Results other than RESULT_OK fall through, so neither onUris nor onFinished is
                // invoked.
                if (result.resultCode == Activity.RESULT_OK) {
                    val singleUri = result.data?.data
                    val clipData = result.data?.clipData
                    val context = f.a
                    val emptyList = emptyList<Uri>()
                    val onUris = f.b
                    val onFinished = f.c

                    // The single data URI is checked before clipData, so when both are present
                    // only the single URI is handled.
                    if (singleUri != null) {
                        val listWithPersistent = arrayListOf(f_2.b(context, singleUri))
                        val listWithTemp = Af.j.t(singleUri)
                        // When g is set, the caller gets an empty list and the built list goes to
                        // the current e through Y. Only after that is e replaced with a fresh
                        // Af.j.d(), so the list reaches the holder that was active before this
                        // result.
                        if (f.g) {
                            onUris.invoke(emptyList)
                            f.e.Y(listWithPersistent)
                            f.e = Af.j.d()
                        } else {
                            onUris.invoke(listWithTemp)
                            onFinished.invoke()
                        }
                    } else if (clipData != null) {
                        val listWithPersistent = ArrayList<Fk.i_2>(clipData.itemCount)
                        for (i in 0 until clipData.itemCount) {
                            val itemUri = clipData.getItemAt(i).uri
                            // Each clip item gets persistable read permission before it is
                            // wrapped, and the list is presized to itemCount.
                            context.contentResolver?.takePersistableUriPermission(itemUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            listWithPersistent.add(f_2.b(context, itemUri))
                        }
                        val listWithTemp = (t_2.M0(listWithPersistent) as Iterable<Fk.i_2>).map { Uri.parse(it.a) }
                        if (f.g) {
                            onUris.invoke(emptyList)
                            f.e.Y(listWithPersistent)
                            f.e = Af.j.d()
                        } else {
                            onUris.invoke(listWithTemp)
                            onFinished.invoke()
                        }
                    } else {
                        // An OK result with neither a data URI nor clipData marks the context as
                        // cancelled instead of calling either callback.
                        context.setResult(Activity.RESULT_CANCELED)
                    }
                }
            }
            else -> {
                val result = value as GooglePayPaymentMethodLauncher.Result
                (target as DefaultFlowController).onGooglePayResult(result)
            }
        }
    }

    // --- Override per t0.i_2 ---
    override fun d(value: Double): Double {
        val parameters = target as t0.p_2
        // Values at or above e use the power branch and lower values use the linear branch. With
        // a=2, b=1, c=0, f=0 and e=0.5, an input of 0.6 gives 0.36; with g=0 and d=0.5, an input
        // of 0.4 gives 0.2.
        return if (value >= parameters.e) {
            (parameters.b * value + parameters.c).pow(parameters.a) + parameters.f
        } else {
            parameters.g + parameters.d * value
        }
    }
}
