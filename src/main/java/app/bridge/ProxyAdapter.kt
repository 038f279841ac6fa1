/*
 * Wraps one untyped target object and exposes it through many unrelated callback and converter
 * interfaces. Each interface method casts target to the one type it needs, so an instance only
 * works through the interfaces that match what it was built with. A mismatched target throws a
 * cast exception, except in read, which returns null instead. The constructors pick the target:
 * one is passed in, one is chosen by mode, or none is set. The companion function is independent
 * of target.
 */
package app.bridge

import android.content.SharedPreferences
import android.graphics.Rect
import android.os.Build
import android.os.Parcel
import android.os.RemoteException
import android.util.JsonWriter
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatDelegateImpl
import androidx.appcompat.widget.i0_2
import androidx.compose.animation.core.AnimationSpec
import app.arch.Mapper
import app.binder.BinderProxy
import app.binder.ParcelWriter
import app.belvera.BelveRa
import app.events.AppEventQueue
import app.json.JsonCodec
import app.json.JsonFormat
import app.logging.LogHelper
import app.moduleinstall.InstallResultCallback
import app.moduleinstall.InstallService
import app.moduleinstall.InstallServiceClient
import app.motion.MotionStates
import app.network.TrackedRequest
import app.res.ColorUtils
import app.scroll.ScrollHost
import app.sdk.Sdk
import app.serial.SerializerLookup
import app.snapping.AnimationResult
import app.snapping.ApproachAnimation
import app.snapping.FlingContinuation
import app.snapping.SnapAnimations
import app.snapping.SnapFling
import app.text.TextMatcher
import app.timing.ResultListener
import app.viewtree.InsetsListener
import app.viewtree.ViewInsets
import app.viewtree.WindowInsetsWrapper
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest
import com.google.android.gms.internal.ads.dL
import com.google.android.gms.tasks.TaskCompletionSource
import java.io.IOException
import java.lang.reflect.Method
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import org.json.JSONException
import org.json.JSONObject

class ProxyAdapter : TextConverter, ApproachAnimation, ResultListener, InstallReferrerStateListener, Mapper,
    com.google.android.gms.common.api.internal.l_2, InsetsListener, dL {

    /**
     * The only state the instance has; every overridden method reads it. It is exposed as a plain
     * field so Java callers can set it after using the no-argument constructor.
     */
    @JvmField
    var target: Any? = null

    constructor(target: Any?) {
        this.target = target
    }

    /**
     * Mode 10 stores a named SharedPreferences instance. Any other value, such as 0 or 11, stores
     * a new empty ConcurrentHashMap.
     */
    constructor(mode: Int) {
        when (mode) {
            10 -> {
                val sharedPreferences: SharedPreferences = Sdk.getApplicationContext()
                    .getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", 0)
                target = sharedPreferences
            }
            else -> target = ConcurrentHashMap<Any, Any>()
        }
    }

    /**
     * Leaves target null. Of the methods below, only f accepts a null target; it writes an empty
     * params object.
     */
    constructor()

    /**
     * Any failure, such as a target that is not a JsonCodec, no serializer for the type, or
     * malformed source, is swallowed. So a null result can mean either a decoded null or an error.
     */
    override fun read(type: Class<*>, source: String): Any? {
        var result: Any? = null
        try {
            val json: JsonFormat = target as JsonCodec
            // The serializer is looked up from the codec's own module for the requested class,
            // then used to decode the source.
            result = json.decode(SerializerLookup.forType(json.module, type), source)
        } catch (e: Exception) {
        }
        return result
    }

    /**
     * The cast is unchecked, so a function with the wrong parameter type fails only when it is
     * invoked, not at this cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(input: Any?): Any? {
        return (target as (Any?) -> Any?)(input)
    }

    /**
     * Elapsed time is the current wall-clock time minus startTime, so startTime must come from
     * System.currentTimeMillis. For example, start 1000 and now 1250 report 250.
     */
    override fun onComplete(code: Int, startTime: Long) {
        (target as TrackedRequest).listener.reportSuccess(code, System.currentTimeMillis() - startTime)
    }

    /**
     * Sends a one-way binder call to the install service. The outcome is not returned here; it
     * reaches completionSource through the callback binder once the remote side answers.
     */
    @Throws(RemoteException::class)
    override fun c(client: Any?, result: Any?) {
        val serviceClient = client as InstallServiceClient
        val completionSource = result as TaskCompletionSource<*>
        val callback = InstallResultCallback(completionSource)
        val proxy: BinderProxy = serviceClient.v() as InstallService
        val request = target as ApiFeatureRequest
        // The receiver reads fields in write order: interface token, callback binder, request
        // parcelable, then a null binder. Reordering these writes breaks the call.
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken(proxy.descriptor)
        ParcelWriter.writeStrongBinder(parcel, callback)
        ParcelWriter.writeParcelable(parcel, request)
        ParcelWriter.writeStrongBinder(parcel, null)
        proxy.transactOneWay(parcel, 2)
    }

    /**
     * Sizes the top margin of the view in v to the fitted system insets and keeps a guard view in
     * D of matching height. It may then zero the top inset before passing the insets on to view.
     */
    override fun onApplyInsets(insets: WindowInsetsWrapper, view: View): WindowInsetsWrapper {
        // Kept so that a new insets object is built only when the top value was actually changed.
        val originalTop = insets.top()
        val delegate = target as AppCompatDelegateImpl
        var top = insets.top()
        val actionModeView = delegate.v
        val showGuard: Boolean
        // Without a view in v or without margin params, the guard is hidden and the insets pass
        // through unchanged.
        if (actionModeView != null && actionModeView.layoutParams is ViewGroup.MarginLayoutParams) {
            val layoutParams = delegate.v.layoutParams as ViewGroup.MarginLayoutParams
            val updateLayout: Boolean
            if (delegate.v.isShown) {
                // Both rectangles are allocated once and reused on every insets pass.
                if (delegate.V1 == null) {
                    delegate.V1 = Rect()
                    delegate.x2 = Rect()
                }
                val rect = delegate.V1
                val outRect = delegate.x2
                // The rect starts as the raw insets; the fitting call then adjusts rect and
                // outRect against the view group held in B.
                rect.set(insets.left(), insets.top(), insets.right(), insets.bottom())
                val group = delegate.B
                if (Build.VERSION.SDK_INT >= 29) {
                    i0_2.a_2.a(group, rect, outRect)
                } else {
                    // Look up the hidden fitting method once and cache it
                    if (!i0_2.a) {
                        i0_2.a = true
                        try {
                            i0_2.b = View::class.java
                                .getDeclaredMethod("computeFitSystemWindows", Rect::class.java, Rect::class.java)
                            if (!i0_2.b.isAccessible) {
                                i0_2.b.isAccessible = true
                            }
                        } catch (e: NoSuchMethodException) {
                        }
                    }
                    val fitMethod: Method? = i0_2.b
                    if (fitMethod != null) {
                        try {
                            fitMethod.invoke(group, rect, outRect)
                        } catch (e: Exception) {
                        }
                    }
                }
                val rectTop = rect.top
                val rectLeft = rect.left
                val rectRight = rect.right
                val rootInsets = ViewInsets.rootInsets(delegate.B)
                val systemLeft = rootInsets?.left() ?: 0
                val systemRight = rootInsets?.right() ?: 0
                val marginsChanged: Boolean
                // Margins are written only when they differ. The resulting flag decides whether
                // the params are reassigned below, which is what makes the change take effect.
                if (layoutParams.topMargin == rectTop && layoutParams.leftMargin == rectLeft
                    && layoutParams.rightMargin == rectRight
                ) {
                    marginsChanged = false
                } else {
                    layoutParams.topMargin = rectTop
                    layoutParams.leftMargin = rectLeft
                    layoutParams.rightMargin = rectRight
                    marginsChanged = true
                }
                val context = delegate.k
                // The guard is created only once the fitted top is positive. It starts GONE, fills
                // the width, is as tall as the new top margin, sits at top-left gravity (51), and
                // is appended last. For example, rectTop 63 gives a 63-pixel guard.
                if (rectTop > 0 && delegate.D == null) {
                    delegate.D = View(context)
                    delegate.D.visibility = 8
                    val params = FrameLayout.LayoutParams(-1, layoutParams.topMargin, 51)
                    params.leftMargin = systemLeft
                    params.rightMargin = systemRight
                    delegate.B.addView(delegate.D, -1, params)
                } else {
                    // This branch also runs when rectTop is 0 and a guard already exists. The
                    // guard's height then drops to 0.
                    val existingGuard = delegate.D
                    if (existingGuard != null) {
                        val guardParams = existingGuard.layoutParams as ViewGroup.MarginLayoutParams
                        val height = guardParams.height
                        val topMargin = layoutParams.topMargin
                        if (height != topMargin || guardParams.leftMargin != systemLeft || guardParams.rightMargin != systemRight) {
                            guardParams.height = topMargin
                            guardParams.leftMargin = systemLeft
                            guardParams.rightMargin = systemRight
                            delegate.D.layoutParams = guardParams
                        }
                    }
                }
                val guard = delegate.D
                val hasGuard = guard != null
                if (guard != null && guard.visibility != 0) {
                    val statusGuard = delegate.D
                    // Light status bar gets the light guard color
                    statusGuard.setBackgroundColor(
                        if ((statusGuard.windowSystemUiVisibility and 0x2000) != 0)
                            ColorUtils.getColor(context, 2131034118)
                        else
                            ColorUtils.getColor(context, 2131034117)
                    )
                }
                if (!delegate.I && hasGuard) {
                    top = 0
                }
                showGuard = hasGuard
                updateLayout = marginsChanged
            } else if (layoutParams.topMargin != 0) {
                layoutParams.topMargin = 0
                showGuard = false
                updateLayout = true
            } else {
                showGuard = false
                updateLayout = false
            }
            if (updateLayout) {
                delegate.v.layoutParams = layoutParams
            }
        } else {
            showGuard = false
        }
        // Runs on every path: the guard becomes VISIBLE (0) only when showGuard is set, otherwise
        // GONE (8).
        val statusGuard = delegate.D
        statusGuard?.visibility = if (showGuard) 0 else 8
        // For example, a top of 63 zeroed above yields replace(left, 0, right, bottom); an
        // unchanged top passes the same object through.
        return ViewInsets.applyInsets(
            if (originalTop != top) insets.replace(insets.left(), top, insets.right(), insets.bottom()) else insets,
            view
        )
    }

    /**
     * The elapsed time is computed as in onComplete; the two middle arguments are always null.
     */
    override fun onFailed(message: String?, code: Int, startTime: Long) {
        (target as TrackedRequest).listener.reportFailure(code, System.currentTimeMillis() - startTime, null, null, message)
    }

    /**
     * Writes a "params" object holding error_description, with the key omitted when target is
     * null. The caller must already have opened an enclosing object, because this starts with a
     * name.
     */
    @Throws(IOException::class)
    override fun f(writer: JsonWriter) {
        // Touches the shared payload holder so it is initialized
        Payloads.DEFAULT
        writer.name("params").beginObject()
        val description = target as String?
        if (description != null) {
            writer.name("error_description").value(description)
        }
        writer.endObject()
    }

    /**
     * Unlike read, this has no catch: a wrong target or a missing serializer propagates to the
     * caller.
     */
    override fun write(type: Class<*>, value: Any?): String {
        val json: JsonFormat = target as JsonCodec
        return json.encode(SerializerLookup.forType(json.module, type), value)
    }

    @Suppress("UNCHECKED_CAST")
    override fun animate(
        scope: ScrollHost.Scope,
        offset: Float,
        velocity: Float,
        progress: SnapFling.Progress,
        continuation: FlingContinuation
    ): Any? {
        val distance = offset
        val initialVelocity = velocity
        // The motion state starts at value 0 with the fling velocity.
        val state = MotionStates.create(0.0f, initialVelocity, 28)
        val magnitude = Math.abs(distance)
        // The animation target is the offset's magnitude signed by the velocity. For example,
        // offset -120 with velocity 800 targets 120, and velocity 0 targets 0.
        val result = SnapAnimations.animateTo(
            scope,
            Math.signum(initialVelocity) * magnitude,
            distance,
            state,
            target as AnimationSpec<Float>,
            progress,
            continuation
        )
        // COROUTINE_SUSPENDED is returned unchanged so the caller suspends. Any other value must
        // be an AnimationResult or the cast throws.
        return if (result !== COROUTINE_SUSPENDED) result as AnimationResult else result
    }

    /**
     * Disconnection is ignored; nothing here reconnects.
     */
    override fun onInstallReferrerServiceDisconnected() {}

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        // When BelveRa reports this object, the callback does nothing. Otherwise every Throwable
        // below is passed to BelveRa.handleThrowable.
        if (BelveRa.isObjectCrashing(this)) {
            return
        }
        val referrerClient = target as InstallReferrerClient
        try {
            // Code 0 reads the referrer and code 2 only marks it updated. Any other nonzero code
            // leaves the flag unset and just closes the connection.
            if (responseCode != 0) {
                if (responseCode == 2) {
                    Sdk.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                        .putBoolean("is_referrer_updated", true).apply()
                }
            } else {
                val referrerDetails: ReferrerDetails
                try {
                    referrerDetails = referrerClient.installReferrer
                } catch (e: RemoteException) {
                    // On RemoteException it ends the connection and returns without setting the
                    // flag.
                    try {
                        referrerClient.endConnection()
                    } catch (ex: Exception) {
                    }
                    return
                }
                val referrerUrl = referrerDetails.installReferrer
                // The referrer is saved only when it matches either text. The updated flag is set
                // afterwards whether or not it matched.
                if (referrerUrl != null
                    && (TextMatcher.matches(referrerUrl, "fb", false) || TextMatcher.matches(referrerUrl, "facebook", false))
                ) {
                    // Touches the event queue so it is initialized
                    AppEventQueue.executor
                    Sdk.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                        .putString("install_referrer", referrerUrl).apply()
                }
                Sdk.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                    .putBoolean("is_referrer_updated", true).apply()
            }
            // Failures while closing the connection are ignored, so they never reach BelveRa.
            try {
                referrerClient.endConnection()
            } catch (e: Exception) {
            }
        } catch (e: Throwable) {
            BelveRa.handleThrowable(this, e)
        }
    }

    companion object {
        /**
         * Never throws. The returned property has g set only when the key is present; on a
         * JSONException the error is logged and g stays unset.
         */
        @JvmStatic
        fun parseButtonProperty(
            key: String,
            json: JSONObject
        ): com.onetrust.otpublishers.headless.UI.UIProperty.c_2 {
            val property = com.onetrust.otpublishers.headless.UI.UIProperty.c_2()
            try {
                if (json.has(key)) {
                    property.g = json.getString(key)
                }
            } catch (e: JSONException) {
                LogHelper.logException(e, StringBuilder("Error in parsing button property :"), 6, "OneTrust")
            }
            return property
        }
    }
}
