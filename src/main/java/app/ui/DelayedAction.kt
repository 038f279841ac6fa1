/*
 * A Runnable that carries out one deferred UI step on a target fixed at construction; actionType
 * chooses the step and also the type the target must have. A target of the wrong type throws
 * ClassCastException when the action runs. Codes 0 to 5 each have their own case, and any other
 * code hides a ButtonBannerView.
 */
package app.ui

import android.content.Context
import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.appcompat.widget.Z_2
import androidx.core.widget.ContentLoadingProgressBar
import com.google.android.material.carousel.CarouselLayoutManager
import app.lists.AdapterHost
import app.tasks.ContextTask
import java.util.concurrent.Executor
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import zendesk.ui.android.common.buttonbanner.ButtonBannerView
import zendesk.ui.android.conversation.receipt.MessageReceiptView

class DelayedAction(target: Any, actionType: Int) : Runnable {
    private val target: Any
    private val actionType: Int

    init {
        this.target = target
        this.actionType = actionType
    }

    override fun run() {
        when (actionType) {
            0 -> {
                target as CarouselLayoutManager
                target.s()
            }

            1 -> {
                target as View
                target.sendAccessibilityEvent(8)
            }

            2 -> {
                target as ContentLoadingProgressBar
                target.b = false
                target.a = -1
                target.setVisibility(View.GONE)
            }

            3 -> {
                target as AdapterHost
                val adapter = target.adapter
                // With no adapter nothing happens and refreshState keeps its old value; it becomes
                // 2 only after the notify.
                if (adapter != null) {
                    adapter.notifyDataSetChanged()
                    target.refreshState = 2
                }
            }

            4 -> {
                target as MessageReceiptView
                animateReceipt(target)
            }

            5 -> {
                val executor: Executor =
                    ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue())
                target as Context
                executor.execute(ContextTask(target, 4))
            }

            else -> {
                target as ButtonBannerView
                target.setVisibility(View.GONE)
            }
        }
    }

    companion object {
        private fun animateReceipt(receiptView: MessageReceiptView) {
            // On the true branch the view is scaled to full size over 600 ms, accelerating, around
            // pivot (1.5, 1.0) in pixels, with an end action; the return keeps the fallback from
            // running.
            if (receiptView.d.a.f) {
                val currentView = receiptView.c
                currentView.setPivotX(1.5f)
                currentView.setPivotY(1.0f)
                currentView.animate().scaleX(1f).scaleY(1f)
                    .setInterpolator(AccelerateInterpolator()).setDuration(600)
                    .withEndAction(Z_2(receiptView, 4)).start()
                return
            }
            val currentView2 = receiptView.c
            // The fallback starts the same scale with no duration, interpolator or end action, and
            // then calls clearAnimation at once.
            currentView2.animate().scaleX(1f).scaleY(1f).start()
            currentView2.clearAnimation()
        }
    }
}
