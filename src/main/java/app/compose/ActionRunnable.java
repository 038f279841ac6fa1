/*
 * Runs one of four actions picked by kind, using receiver and argument as that action's inputs,
 * and always returns Unit.INSTANCE. Kinds 0 and 1 pass the argument to a Function1 receiver. Kind
 * 2 opens a call-to-action's link through the view model's data source. Any other kind starts a
 * coroutine on a view model and then fires a callback.
 */
package app.compose;

import androidx.lifecycle.p0_2;

import app.cta.ExpandableDescriptionViewModel;
import app.cyrinex.CancelConfirmContinuation;
import app.cyrinex.CyriNexViewModel;

import callback.Callback;

import kotlin.Unit;

import coroutines.CoroutineBuilders;

import it.rallenex.rallenex.data.model.CallToAction;

import kotlin.jvm.functions.Function1;

import lifecyclescope.ClosableScope;

// this class represents a Kotlin lambda that forwards to a code action
public final class ActionRunnable implements Callback {
    /**
     * Picks the branch in invoke. Every value other than 0, 1 and 2, negatives included, takes the
     * default branch.
     */
    public final int kind;
    /**
     * The runtime types of receiver and argument must match what kind's branch casts them to, or
     * invoke throws ClassCastException.
     */
    public final Object receiver;
    public final Object argument;

    public ActionRunnable(int kind, Object receiver, Object argument) {
        super();
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Function1 tabCallback = (Function1) this.receiver;
                tabCallback.invoke((TabItem2) this.argument);
                break;
            case 1:
                Function1 textCallback = (Function1) this.receiver;
                textCallback.invoke((String) this.argument);
                break;
            case 2:
                String str = ((CallToAction) this.argument).getLink();
                ((ExpandableDescriptionViewModel) this.receiver).dataSource.openLink(str);
                break;
            default:
                CyriNexViewModel orderInfoVm = (CyriNexViewModel) this.receiver;
                ClosableScope vmScope = p0_2.a(orderInfoVm);
                // The coroutine is launched before the callback is run. The default branch needs
                // argument to be a Callback.
                CancelConfirmContinuation suspendFunc = new CancelConfirmContinuation(orderInfoVm, null);
                CoroutineBuilders.launch(vmScope, orderInfoVm.resourceProvider, null, suspendFunc, 2);

                Callback callback = (Callback) argument;
                callback.invoke();
                break;
        }

        return Unit.INSTANCE;
    }


}
