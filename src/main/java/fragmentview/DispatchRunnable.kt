/*
 * Runs one of several deferred actions when run() is called, chosen by the kind given at
 * construction. first and second hold the objects that action needs and are cast to the expected
 * types only when it runs. The branches forward a fragment or an event, make an accessibility
 * announcement, open an in-app message view, parse a vendor disclosure response, animate a message
 * receipt, or schedule a delayed context task.
 */
package fragmentview

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.profileinstaller.ProfileInstallerInitializer
import animations.ViewAction
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper
import com.braze.ui.inappmessage.`DefaultInAppMessageViewWrapper$open$2`
import dispatch.EventSink
import events.Event
import fragmenthost.HostedFragment
import java.util.Random
import kotlin.jvm.functions.Function1
import logging.LogUtils
import org.json.JSONObject
import receipts.ReceiptPosition
import retrofit2.Response
import startup.ContextTask
import vendorconfig.VendorConfig
import vendors.VendorDisclosureRequest
import vendors.VendorModel
import zendesk.ui.android.common.connectionbanner.ConnectionBannerView
import zendesk.ui.android.conversation.receipt.MessageReceiptView

class DispatchRunnable(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) : Runnable {

    override fun run() {
        val secondValue = second
        val firstValue = first
        when (kind) {
            0 -> {
                // A null fragment is passed to the function unchanged.
                val fragment = secondValue as HostedFragment?
                (firstValue as Function1<Any?, Any?>).invoke(fragment)
                return
            }
            1 -> {
                val view = firstValue as ConnectionBannerView
                val accessibilityAnnouncement = secondValue as String
                view.c.announceForAccessibility(accessibilityAnnouncement)
                return
            }
            2 -> {
                `DefaultInAppMessageViewWrapper$open$2`.a(firstValue as DefaultInAppMessageViewWrapper, secondValue as ViewGroup)
                return
            }
            3 -> {
                val response = secondValue as Response<*>
                val model: VendorModel = (firstValue as VendorDisclosureRequest).model
                // The status becomes 1 only after the disclosure JSON is stored. A null body
                // changes nothing. A non-String body, invalid JSON or a failure in
                // attachDisclosure is logged and leaves the status as it was.
                try {
                    if (response.body() != null) {
                        val json = JSONObject(response.body() as String)
                        val disclosure = model.attachDisclosure(VendorConfig.get(), json)
                        model.disclosureHolder.json = disclosure
                        model.disclosureStatus = 1
                    }
                } catch (e: Exception) {
                    LogUtils.logException(e, StringBuilder("Error while fetching IAB Vendor Disclosure details:  "), 6, "TV Vendor")
                }
                return
            }
            4 -> {
                val icon: View = firstValue as ImageView
                val receiptView = secondValue as MessageReceiptView
                icon.setVisibility(0)
                val labelView: View = receiptView.b
                // Cancelling first stops an earlier fade from overriding this one. The label is
                // made INVISIBLE at alpha 0 so it keeps its layout space, then it fades to alpha 1
                // over 300 ms.
                labelView.animate().cancel()
                labelView.setAlpha(0.0f)
                labelView.setVisibility(4)
                labelView.animate().alpha(1.0f).setDuration(300L).withEndAction(ViewAction(labelView, 3)).start()
                // For an outbound message that is still sending, receiptView.a() is called instead
                // of showing the label here. Every other position makes the label VISIBLE at once
                // while the fade runs.
                if (receiptView.d.a.b == ReceiptPosition.OUTBOUND_SENDING) {
                    receiptView.a()
                } else {
                    labelView.setVisibility(0)
                }
                return
            }
            5 -> {
                (firstValue as EventSink).accept(secondValue as Event)
                return
            }
            else -> {
                val handler: Handler = if (Build.VERSION.SDK_INT >= 28) {
                    ProfileInstallerInitializer.b_2.a(Looper.getMainLooper())
                } else {
                    Handler(Looper.getMainLooper())
                }
                // nextInt(max(1000, 1)) is nextInt(1000), which gives 0 to 999, so the task runs
                // 5000 to 5999 ms later on a main-looper handler. A draw of 421, for example,
                // posts it with a 5421 ms delay.
                val nextInt = Random().nextInt(Math.max(1000, 1))
                handler.postDelayed(ContextTask(secondValue as Context, 5), (nextInt + 5000).toLong())
                return
            }
        }
    }
}
