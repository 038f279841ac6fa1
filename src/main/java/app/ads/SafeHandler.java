/*
 * Handler subclass whose dispatch paths catch failures: handleMessage reports any Exception to the
 * shared state's i with its tag and swallows it, while a rethrows whatever super.a throws.
 */
package app.ads;

import android.os.Looper;
import android.os.Message;

import com.google.android.gms.internal.ads.Ec_2;
import com.google.android.gms.internal.ads.FL;

import runtime.Services;

public final class SafeHandler extends FL {
    @Override // com.google.android.gms.internal.ads.FL
    public final void a(Message message) {
        try {
            super.a(message);
        } catch (Throwable e) {
            AdUtil adUtil = Services.instance.adUtil;
            if (Services.instance.state.e != null) {
                try {
                    ((Boolean) Ec_2.b.f()).booleanValue();
                } catch (IllegalStateException unused) {
                }
            }
            throw e;
        }
    }

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        try {
            super.handleMessage(message);
        } catch (Exception e) {
            Services.instance.state.i("AdMobHandler.handleMessage", e);
        }
    }

    public SafeHandler(Looper looper) {
        super(looper);
    }
}
