/*
 * Keeps a single target object and an integer kind behind five interfaces, and each method casts
 * target to the type it needs, so each instance serves only the methods that match what it was
 * built with. The key constructor checks an array of public keys against KeyParameters before
 * storing it. The other constructors set kind directly or fix it at 8 for a view and 7 for a
 * function. c and initializeAdsContext change shared state, under a lock or behind a one-time
 * flag. dispose acts only while this handler is the view's current request.
 */
package app.ads2

import android.app.ActivityManager
import android.app.Application
import android.app.UiModeManager
import android.content.Context
import android.content.IntentFilter
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import app.ads.AdLogger
import app.concurrent.PendingResult
import app.request.Disposable
import app.security.SignedHeader
import app.viewtarget.ViewRequests
import app.work.RequestJob
import com.google.android.gms.internal.ads.DP
import com.google.android.gms.internal.ads.Df_2
import com.google.android.gms.internal.ads.Ek_2
import com.google.android.gms.internal.ads.F00
import com.google.android.gms.internal.ads.Fv
import com.google.android.gms.internal.ads.Gk_2
import com.google.android.gms.internal.ads.Jk_2
import com.google.android.gms.internal.ads.Jw
import com.google.android.gms.internal.ads.No
import com.google.android.gms.internal.ads.Py
import com.google.android.gms.internal.ads.Qf
import com.google.android.gms.internal.ads.Sc_2
import com.google.android.gms.internal.ads.Uy
import com.google.android.gms.internal.ads.V2_2
import com.google.android.gms.internal.ads.Vy
import com.google.android.gms.internal.ads.aK
import com.google.android.gms.internal.ads.bK
import com.google.android.gms.internal.ads.cK
import com.google.android.gms.internal.ads.d_2
import com.google.android.gms.internal.ads.e10
import com.google.android.gms.internal.ads.gH
import com.google.android.gms.internal.ads.iK
import com.google.android.gms.internal.ads.kK
import com.google.android.gms.internal.ads.qK
import com.google.android.gms.internal.ads.rK
import com.google.android.gms.internal.ads.zzbxu
import org.json.JSONObject
import java.util.Collections

class AdsSignalHandler : Jk_2, Sc_2, Uy, gH, Disposable {
    /**
     * Only zza(Any?) reads kind: 2 picks the session branch and every other value picks the else
     * branch.
     */
    val kind: Int
    /**
     * target has no fixed type, so a method called on an instance built with a different target
     * fails with ClassCastException at its cast.
     */
    var target: Any? = null

    /**
     * Checks run in this order: null params, any null key, key count, then each key's length. With
     * keyCount 2 and keyLength 32, two 32-byte keys pass and three keys fail with "wrong publicKey
     * size". The null loop runs first, so the !! on each key below cannot throw.
     */
    constructor(params: KeyParameters?, publicKey: Array<ByteArray?>) {
        kind = 0
        if (params == null) {
            throw NullPointerException("params == null")
        }
        for (key in publicKey) {
            if (key == null) {
                throw NullPointerException("publicKey byte array == null")
            }
        }
        if (publicKey.size != params.keyCount) {
            throw IllegalArgumentException("wrong publicKey size")
        }
        for (key in publicKey) {
            if (key!!.size != params.keyLength) {
                throw IllegalArgumentException("wrong publicKey format")
            }
        }
        target = ByteArrays.copyOf(publicKey)
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(view: View, job: RequestJob?) {
        kind = 8
        this.target = view
    }

    constructor(baseDimension: Function1<*, *>) {
        kind = 7
        this.target = baseDimension
    }

    /**
     * Kind 9 leaves target null. Any other kind gets an empty set, so isAllowedByKeys then accepts
     * only "b64".
     */
    constructor(kind: Int) {
        this.kind = kind
        this.target = when (kind) {
            9 -> null
            else -> Collections.emptySet<Any>()
        }
    }

    override fun a(event: MotionEvent) {}

    // Every critical header parameter must be "b64" or one of the accepted names.
    fun isAllowedByKeys(header: SignedHeader): Boolean = (header.criticalParams ?: return true).all { param ->
        val name = param as String
        // A null list returns true early, and an empty list is also true because all() on an empty
        // collection is true. With target {"zip"}, params [b64, zip] pass and [exp] fails; a
        // non-String param throws at the cast.
        name in setOf("b64") || name in target as Set<String>
    }

    override fun c(request: zzbxu): PendingResult {
        val signal = (target as Vy).b
        val zzh = request.zzh
        val result: PendingResult
        // Under signal.b's lock, a state other than 1 or 3 returns DP.q(Py(2)). If c is already
        // set, the existing signal.a is returned, so repeat calls share one result. Otherwise the
        // state moves to 3, c is set, zzh is stored in g and d_2 is scheduled on Ek_2.f before
        // signal.a is returned.
        synchronized(signal.b) {
            val state = signal.h
            if (state != 1 && state != 3) {
                result = DP.q(Py(2))
            } else if (signal.c) {
                result = signal.a
            } else {
                signal.h = 3
                signal.c = true
                signal.g = zzh
                signal.f.p()
                signal.a.a.e(d_2(signal, 3), Ek_2.f)
                result = signal.a
            }
        }
        return result
    }

    /**
     * Returns true at once when Jw.e.a is already set. Otherwise it sets the flag, stores system
     * services and display density in static fields, registers an HDMI audio plug receiver and
     * lifecycle callbacks, and returns the now-true flag.
     */
    fun initializeAdsContext(): Any {
        val e = Jw.e
        if (e.a) {
            return true
        }
        val applicationContext = (target as Context).applicationContext
            ?: throw IllegalArgumentException("Application Context cannot be null")
        if (!e.a) {
            e.a = true
            val k = kK.b()
            k.b = aK(Handler(), applicationContext, k)
            val d = cK.d
            // Lifecycle callbacks are registered only when the application context is an
            // Application; otherwise that step is skipped without error.
            if (applicationContext is Application) {
                applicationContext.registerActivityLifecycleCallbacks(d)
            }
            val context = applicationContext
            V2_2.a = context.getSystemService("uimode") as UiModeManager?
            qK.c = applicationContext.resources.displayMetrics.density
            qK.a = context.getSystemService("window") as WindowManager?
            val filter = IntentFilter("android.media.action.HDMI_AUDIO_PLUG")
            val hdmiReceiver = rK()
            val applicationContext2 = applicationContext
            applicationContext2.registerReceiver(hdmiReceiver, filter)
            iK.b.a = applicationContext.applicationContext
            val stateTracker = bK.e
            // The tracker is set up once, guarded by its b flag. The starting foreground value is
            // true only when process importance equals 100,
            // RunningAppProcessInfo.IMPORTANCE_FOREGROUND.
            if (!stateTracker.b) {
                val c = stateTracker.c
                val application: Application?
                if (applicationContext is Application) {
                    application = applicationContext
                    application.registerActivityLifecycleCallbacks(c)
                } else {
                    application = null
                }
                c.c = stateTracker
                c.a = true
                val runningAppProcessInfo = ActivityManager.RunningAppProcessInfo()
                ActivityManager.getMyMemoryState(runningAppProcessInfo)
                c.b = runningAppProcessInfo.importance == 100
                stateTracker.d = c.b
                stateTracker.b = true
            }
        }
        return e.a
    }

    /**
     * The identity check runs under the manager's lock. A handler that is no longer current
     * returns without clearing a newer request on the same view.
     */
    override fun dispose() {
        val manager = ViewRequests.managerFor(target as View)
        val isOther = synchronized(manager) { this !== manager.currentDisposable }
        if (isOther) {
            return
        }
        ViewRequests.managerFor(target as View).clear()
    }

    override fun zza(): JSONObject? = null

    override fun zzb(): JSONObject? = null

    override fun zzc() {
        (target as Fv).d?.f("_videoMediaView")
    }

    /**
     * Kind 2 treats o as a session and passes its zzj() to the Gk_2 held in target's a. Every
     * other kind treats o as No and hands it target's e.
     */
    override fun zza(o: Any?) {
        when (kind) {
            2 -> {
                val session = o as Df_2
                AdLogger.logChunked("Getting a new session for JS Engine.")
                val wf = session.zzj()
                ((target as Qf).a as Gk_2).a(wf)
            }
            else -> {
                val no = o as No
                val i = F00.U
                no.zzh((target as e10).e)
            }
        }
    }
}
