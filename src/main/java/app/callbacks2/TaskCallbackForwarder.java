/*
 * Lets one captured target serve four callback interfaces. A financial connections result is
 * handed on with the target as its callback, and a success value goes to a PushUiCallback or a
 * Function1 depending on the index. An error is reported with this forwarder itself, and a
 * finished task counts down a CountDownLatch. Only the interface matching the target's real type
 * can be called without a ClassCastException.
 */
package app.callbacks2;

import app.actions.PushUiCallback;

import com.braze.BrazeUser;
import com.braze.events.IValueCallback;
import com.braze.ui.inappmessage.jsinterface.InAppMessageUserJavascriptInterface;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.stripe.android.financialconnections.FinancialConnectionsSheetResult;
import com.stripe.android.financialconnections.FinancialConnectionsSheetResultCallback;
import com.stripe.android.financialconnections.launcher.FinancialConnectionsSheetForDataLauncher;

import java.util.concurrent.CountDownLatch;

import kotlin.jvm.functions.Function1;

import reporting.ErrorReporter;
import results.ResultCallback;

/** Lambda synthesized to delegate SAM conversion to another class/instance. */
public final class TaskCallbackForwarder
        implements OnSuccessListener,
                IValueCallback,
                ResultCallback,
                Continuation {

    /**
     * Read only by onSuccess: 0 picks the PushUiCallback branch and every other value the
     * BrazeUser branch.
     */
    public final int $index;
    public final Object target;

    public TaskCallbackForwarder(Object target, int index) {
        this.$index = index;
        this.target = target;
    }

    // SAM: ResultCallback
    @Override
    public void onActivityResult(Object p0) {
        FinancialConnectionsSheetForDataLauncher.a((FinancialConnectionsSheetResultCallback) target,
                (FinancialConnectionsSheetResult) p0);
    }

    // SAM: IValueCallback
    @Override
    public void onError() {
        ErrorReporter.report(this);
    }

    // SAM: OnSuccessListener
    // SAM: IValueCallback
    @Override
    public void onSuccess(Object p0) {
        switch ($index) {
            case 0:
                ((PushUiCallback) target).invoke(p0);
                return;
            default:
                InAppMessageUserJavascriptInterface.Companion.a((Function1) target, (BrazeUser) p0);
                return;
        }
    }

    // SAM: com.google.android.gms.tasks.Continuation
    @Override
    public Object then(Task task) {
        CountDownLatch latch = (CountDownLatch) target;
        // Runs whether the task succeeded or failed and ignores its result, so a thread waiting on
        // the latch is released either way.
        latch.countDown();
        return null;
    }
}
