/*
 * Dispatches on an integer type code to one of several small jobs on an untyped payload, so one
 * Runnable class can be posted for many purposes. The payload's class must match the code, or the
 * cast throws ClassCastException when run. Codes 0 to 5 are handled one by one; every other code
 * falls to the default branch, which answers a Gk_2 callback.
 */
package app.ads;

import android.text.TextUtils;

import com.google.android.gms.internal.ads.Dm;
import com.google.android.gms.internal.ads.Gk_2;
import com.google.android.gms.internal.ads.Sk_2;
import com.google.android.gms.internal.ads.Xk_2;
import com.google.android.gms.internal.ads.l7_2;
import com.google.android.gms.internal.ads.pl_2;

import runtime.Services;

public final class ActionRunnable implements Runnable {
    public final int type;
    public final Object payload;

    public ActionRunnable(Object payload, int type) {
        this.type = type;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                DebugMenu menu = (DebugMenu) this.payload;
                menu.openPreview(menu.context);
                return;
            }
            case 1:
                // Resets the current pool thread, not a new one, to Android's default priority of
                // 0 before running the wrapped task on it.
                android.os.Process.setThreadPriority(0);
                ((Runnable) this.payload).run();
                return;
            case 2: {
                com.google.android.gms.internal.ads.s_2 owner = (com.google.android.gms.internal.ads.s_2) this.payload;
                // Each run uses up one count: with l at 1 it drops to 0 and fires owner.g; with l
                // at 0 it drops to -1 and throws.
                int remaining = owner.l - 1;
                owner.l = remaining;
                if (remaining <= 0) {
                    if (remaining < 0) {
                        throw new IllegalStateException(String.valueOf(remaining));
                    }
                    com.google.android.gms.internal.ads.I_2 target = owner.g;
                    l7_2.f(target);
                    target.a();
                }
                return;
            }
            case 3: {
                // A null listener is allowed and makes this branch a no-op; case 4 follows the
                // same rule with a different field.
                Xk_2 listener = ((Sk_2) this.payload).p;
                if (listener != null) {
                    listener.d();
                    return;
                }
                return;
            }
            case 4: {
                Xk_2 listener = ((pl_2) this.payload).f;
                if (listener != null) {
                    listener.g();
                    return;
                }
                return;
            }
            case 5:
                ((Dm) this.payload).destroy();
                return;
            default: {
                // TextUtils.isEmpty treats null and "" alike, so either one reports a bare
                // Exception through b instead of passing the value to a.
                String value = Services.instance.state.d().x().e;
                boolean isEmpty = TextUtils.isEmpty(value);
                Gk_2 callback = (Gk_2) this.payload;
                if (isEmpty) {
                    callback.b(new Exception());
                    return;
                } else {
                    callback.a(value);
                    return;
                }
            }
        }
    }
}
