/*
 * Wraps one target object so it can serve as a Tasks continuation, a success listener or a color
 * transfer function. Each method casts the shared this$0 to the type it needs, so the target
 * passed in decides which method may be used. A mismatch throws ClassCastException.
 */
package app.barcodesearch;

import app.screen.BarcodeModuleLambda;

import android.graphics.ColorSpace;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.U_2;

import app.color.TransferFunction;

import app.firebase.TaskCallable;

public final class CallbackAdapter2 implements TransferFunction, Continuation, OnSuccessListener {
    public final int switching_field;
    public final Object this$0;

    public CallbackAdapter2(Object obj, int i) {
        this.switching_field = i;
        this.this$0 = obj;
    }

    @Override
    public final Object then(Task task) throws Exception {
        // The incoming task is ignored; the next task comes from the target's call().
        return (Task) ((TaskCallable) this.this$0).call();
    }

    @Override
    public final void onSuccess(Object obj) {
        // Only 0 selects the barcode callback; any other value takes the FirebaseMessaging path,
        // with the result cast to U_2.
        switch (this.switching_field) {
            case 0:
                ((BarcodeModuleLambda) this.this$0).invoke(obj);
                return;
            default:
                FirebaseMessaging.k((FirebaseMessaging) this.this$0, (U_2) obj);
                return;
        }
    }

    @Override
    public final double evaluate(double d) {
        return ((ColorSpace.Rgb) ((ColorSpace) this.this$0)).getEotf().applyAsDouble(d);
    }
}
