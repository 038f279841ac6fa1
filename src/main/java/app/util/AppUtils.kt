/*
 * Collects stateless helpers in a companion object, plus an instance side whose behavior depends
 * on the integer `kind`. The instance side sends a binder transaction through the remote service
 * held by an `SmsRetrieverGmsClient`, and `zza` reads one of four providers chosen by `kind`. The
 * companion groups coroutine `Job` helpers that read the `Job` element from a `CoroutineContext`,
 * and view and Compose helpers. It also has JSON readers that fill `b_2`, `c_2` and `e_2` property
 * objects, each of which hands font parsing to `parseFontProperty`. JSON error builders share
 * `abbreviateAround` to trim long input or output into an excerpt.
 */
package app.util

import android.content.Context
import android.graphics.Point
import android.net.ConnectivityManager
import android.os.Parcel
import android.os.RemoteException
import android.text.SpannableStringBuilder
import android.util.Log
import android.view.MenuItem
import android.view.View

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import androidx.core.content.ContextCompat
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import androidx.fragment.app.FragmentActivity

import com.google.android.gms.common.api.internal.l_2
import com.google.android.gms.internal.measurement.A5_2
import com.google.android.gms.internal.measurement.B5_2
import com.google.android.gms.internal.measurement.C4_2
import com.google.android.gms.internal.measurement.N3_2
import com.google.android.gms.internal.measurement.n5_2
import com.google.android.gms.internal.measurement.o5_2
import com.google.android.gms.internal.measurement.p5_2
import com.google.android.gms.internal.measurement.s5_2
import com.google.android.gms.internal.measurement.z4_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.onetrust.otpublishers.headless.Internal.Log.OTLogger

import diagnostics.LogSink

import impl.MultiComponent

import it.rallenex.design.compose.button.EverliButton

import java.util.concurrent.CancellationException

import kotlin.coroutines.CoroutineContext
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaAnnotation
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.classId
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.types.AnnotationsTypeAttribute
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes
import kotlin.reflect.jvm.internal.impl.types.annotations
import kotlin.reflect.jvm.internal.impl.types.annotationsAttribute

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job
import kotlinx.coroutines.JobNode
import kotlinx.coroutines.JobSupport
import kotlinx.coroutines.SupervisorJob
import kotlinx.serialization.descriptors.SerialDescriptor

import logging.Logger

import model.ElementContainer

import network.ConnectivityNetworkObserver
import network.NetworkObserver

import org.json.JSONException
import org.json.JSONObject

import resolver.TextResolver
import resolver.TextSource

import smsretriever.SmsParcels
import smsretriever.SmsRetrieverApiClient
import smsretriever.SmsRetrieverCallback
import smsretriever.SmsRetrieverGmsClient
import smsretriever.SmsRetrieverService

import spans.SpanUtils

import support.LogHelper

import system.SystemCallbacks

import app.compose.util.ComposeUtils

/**
 * `kind` is the only instance state and only `zza` reads it. The secondary constructor ignores its
 * client argument and fixes `kind` at 11, which falls into the `else` branch of `zza`.
 */
open class AppUtils(@JvmField val kind: Int) : N3_2, l_2, TextResolver, TextSource {

    /**
     * The client is accepted only to match a constructor shape and is never stored.
     */
    constructor(client: SmsRetrieverApiClient) : this(11)

    /**
     * Returns null for every pair of arguments, including two nulls.
     */
    override fun resolve(first: String?, second: String?): String? = null

    @Throws(RemoteException::class)
    override fun c(o: Any?, o1: Any?) {
        val client = o as SmsRetrieverGmsClient
        val source = o1 as TaskCompletionSource<*>
        val service = client.v() as SmsRetrieverService
        // The callback wraps the completion source and is passed to the remote side as a strong
        // binder.
        val callback = SmsRetrieverCallback(source)
        val data = Parcel.obtain()
        data.writeInterfaceToken("com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService")
        data.writeString(null)
        SmsParcels.marker
        data.writeStrongBinder(callback)
        val reply = Parcel.obtain()
        try {
            // Transaction code 2 with flags 0 is a blocking binder call, so this returns only
            // after the remote side has written its reply.
            service.remote.transact(2, data, reply, 0)
            // Rethrows on this side any exception that the remote side wrote into the reply,
            // before the parcels are released.
            reply.readException()
        } finally {
            // Runs in `finally`, so both pooled parcels go back to the pool even when `transact`
            // or `readException` throws.
            data.recycle()
            reply.recycle()
        }
    }

    /**
     * Kinds 18, 19 and 20 each pick their own provider, and every other value, including 11 from
     * the secondary constructor, uses `p5_2`. Kinds 19 and 20 convert their result with `toInt()`,
     * so numbers outside the Int range are truncated.
     */
    override fun zza(): Any? {
        return when (kind) {
            18 -> (o5_2.b.get() as n5_2).zzc()
            19 -> (B5_2.b.get() as A5_2).zzc().toInt()
            20 -> (z4_2.b.get() as C4_2).zzo().toInt()
            else -> (p5_2.b.get() as s5_2).zzb()
        }
    }

    companion object {
        /**
         * These keys are shared by the JSON readers below, which read `color` and `colorDark` for
         * button backgrounds and `text` for text bodies.
         */
        const val OTCOLOR = "color"
        const val OTCOLORDARK = "colorDark"
        const val OTTEXT = "text"

        /**
         * Accepts a character if either Java test passes. For example, a non-breaking space fails
         * `isWhitespace` but passes `isSpaceChar`, so it counts as whitespace here.
         */
        @JvmStatic
        fun isWhitespace(c: Char): Boolean =
            java.lang.Character.isWhitespace(c) || java.lang.Character.isSpaceChar(c)

        @JvmStatic
        fun ensureActive(f_: CoroutineContext) {
            // A context without a `Job` is never treated as cancelled, so the method returns
            // quietly.
            val job = f_[Job] ?: return
            // A completed job is also not active, so this throws for finished jobs as well as
            // cancelled ones.
            if (!job.isActive) {
                throw job.getCancellationException()
            }
        }

        @JvmStatic
        fun countElements(container: ElementContainer): Int = container.elements.size

        @JvmStatic
        fun intsEqual(i: Int, i1: Int): Boolean =
            if (i == i1) true else true == false

        @JvmStatic
        fun charsEqualIgnoreCase(c1: Char, c2: Char, z: Boolean): Boolean {
            // An exact match short-circuits before any case mapping, so identical non-letters also
            // compare equal.
            if (c1 == c2) return true
            // With `z` false the comparison stays case-sensitive, so 'a' against 'A' returns
            // false.
            if (!z) return false
            val uc1 = c1.uppercaseChar()
            val uc2 = c2.uppercaseChar()
            // Compares the uppercase forms first, then their lowercase forms, which also matches
            // letters whose uppercase forms differ but fold to the same lowercase. For example,
            // 'a' and 'A' both uppercase to 'A' and match at the first test.
            return uc1 == uc2 || uc1.lowercaseChar() == uc2.lowercaseChar()
        }

        @JvmStatic
        fun compareNullable(a: Comparable<Any>?, b: Comparable<Any>?): Int = when {
            // Same reference, including both null, returns 0. Otherwise null sorts first, so
            // (null, "x") gives -1 and ("x", null) gives 1.
            a === b -> 0
            a == null -> -1
            b == null -> 1
            else -> a.compareTo(b)
        }

        @JvmStatic
        fun decimalDigitValue(c: Char): Int =
            (java.lang.Character.digit(c.code, 10)
                .takeIf { it >= 0 } ?: throw IllegalArgumentException("Char $c is not a decimal digit"))

        @JvmStatic
        fun maxOf(ints: IntArray, start: Int): Int {
            // `start` acts as a floor and is also the result for an empty array. For example, [3,
            // 9, 2] with start 5 gives 9, and [] with start 5 gives 5.
            var i = start
            for (i1 in ints)
                i = Math.max(i, i1)
            return i
        }

        @JvmStatic
        fun abbreviateAround(i: Int, sequence: CharSequence): CharSequence {
            // Text shorter than 200 characters is returned as is, so only long input is ever
            // trimmed.
            if (sequence.length < 200) return sequence
            val s = "....."
            // An index of -1 means no position, so the last 60 characters are kept behind a
            // "....." prefix.
            if (i == -1) {
                val i1 = sequence.length - 60
                return if (i1 <= 0) sequence else s + sequence.subSequence(i1, sequence.length).toString()
            }
            // Otherwise a 60-character window from `i - 30` to `i + 30` is kept. A marker is added
            // only on a side where text was actually cut.
            val i1 = i - 30
            val i2 = i + 30
            val s1 = if (i1<=0)"" else s
            val s2 = if (i2>=sequence.length) "" else s
            val builder = StringBuilder(s1)
            // The window start is clamped to 0 and its end to the length. For example, with length
            // 300 and i = 100 the result is "....." + chars 70..130 + ".....". With i = 10 the
            // result has no prefix and contains chars 0..40 + ".....".
            val i3 = if (i1 < 0) 0 else i1
            val length = sequence.length
            return builder
                .append(sequence.subSequence(i3, if (i2>length) length else i2).toString())
                .append(s2)
                .toString()
        }

        @JvmStatic
        fun checkRadix(i: Int) {
            // Accepts radixes 2 through 36 inclusive, and anything else throws
            // `IllegalArgumentException` with the range in its message.
            require(i in 2..36) {
                "radix $i was not in valid range ${IntRange(2, 36)}"
            }
        }

        @JvmStatic
        fun Array<Annotation>.findAnnotation(fqName: FqName): ReflectJavaAnnotation? =
            find {
                // Compares each annotation class's fully qualified name and wraps only the first
                // match. If nothing matches, the result is null.
                it.annotationClass.java.classId.asSingleFqName() ==
                        fqName
            }
                ?.let { ReflectJavaAnnotation(it) }

        @JvmStatic
        val Array<Annotation>.composableAnnotations: List<ReflectJavaAnnotation>
            get() = map { ReflectJavaAnnotation(it) }

        @JvmStatic
        fun requireJob(f_: CoroutineContext): Job =
            f_[Job]
                ?: throw IllegalStateException("Current context doesn't contain Job in it: $f_")

        @JvmStatic
        fun String.thrIllegalArgument() {
            // These extensions never return normally. The receiver string becomes the exception
            // message.
            throw IllegalArgumentException(this)
        }

        @JvmStatic
        fun String.thrIllegalState() {
            throw IllegalStateException(this)
        }

        @JvmStatic
        fun createDataStore(
            s: String,
            corruptionHandler: ReplaceFileCorruptionHandler<Preferences>?
        ): ReadOnlyProperty<Context, DataStore<Preferences>> {
            // Each call creates its own scope on the IO dispatcher. Its `SupervisorJob` keeps one
            // failing child from cancelling the store's other work.
            val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
            // The migration list is always empty. The corruption handler may be null.
            return preferencesDataStore(s, corruptionHandler, { listOf() }, scope)
        }

        @JvmStatic
        fun withElement(z_: TypeAttributes, g_: Annotations): TypeAttributes {
            var attributes = z_
            // Uses an identity check, so equal but distinct annotation objects still go through
            // the rebuild.
            if (attributes.annotations === g_) return attributes
            val existing = attributes.annotationsAttribute
            if (existing != null) {
                if (!attributes.isEmpty()) {
                    // Drops the old annotations attribute and rebuilds only if the filter actually
                    // removed something.
                    val remaining = attributes.arrayMap.filter { it != existing }
                    if (remaining.size != attributes.arrayMap.size) {
                        attributes = TypeAttributes.create(remaining)
                    }
                }
            }
            // Empty new annotations leave the old ones stripped and add nothing in their place.
            if (!g_.iterator().hasNext() && g_.isEmpty()) return attributes
            val added = AnnotationsTypeAttribute(g_)
            // `getId` maps the attribute key to its index in `arrayMap`. An attribute already
            // stored at that index is kept rather than duplicated.
            val key = TypeAttributes.getId(added.key)
            if (attributes.arrayMap[key] == null) {
                // An empty set is built directly from the single attribute. Otherwise the new
                // attribute is appended to the existing ones.
                attributes = if (attributes.isEmpty()) {
                    TypeAttributes(listOf(added))
                } else {
                    TypeAttributes.create(attributes.toList() + added)
                }
            }
            return attributes
        }

        @JvmStatic
        fun Annotations.fromKeys(): TypeAttributes = if (isEmpty()) {
            TypeAttributes.Empty
        } else {
            TypeAttributes.create(listOf(AnnotationsTypeAttribute(this)))
        }

        @JvmStatic
        fun isJobActive(f_: CoroutineContext): Boolean {
            // A context without a `Job` counts as active, so callers keep running.
            return f_[Job]?.isActive ?: return true
        }

        @JvmStatic
        fun cancelJob(f_: CoroutineContext, e_: CancellationException) {
            // Does nothing when the context has no `Job`.
            val job = f_[Job]
            job?.cancel(e_)
        }

        @JvmStatic
        fun cancelChildren(f_: CoroutineContext) {
            // Cancels only the direct children, each with a null cause. The job itself stays
            // active.
            val job = f_[Job] ?: return
            for (child in job.children)
                child.cancel(null)
        }

        @JvmStatic
        fun EverliButton.setTextOrHide(text: AnnotatedString?, view: View): Boolean {
            // Null and zero-length text are both treated as empty.
            val isEmpty = text == null || text.length == 0
            // The text is applied even when it is empty. Only the visibility of the separate
            // `view` argument changes, and `GONE` frees its layout space. Returns true when the
            // view is shown.
            setText(text)
            view.visibility = if (isEmpty) View.GONE else View.VISIBLE
            return !isEmpty
        }

        @JvmStatic
        fun MenuItem.setTitleOrHide(builder: SpannableStringBuilder?) {
            // An empty builder is still converted and set as the title, but the item is hidden. A
            // null builder clears the title.
            val visible = !(builder == null || builder.length == 0)
            title = if (builder != null) SpanUtils.toCharSequence(builder) else null
            isVisible = visible
        }

        @JvmStatic
        fun FragmentActivity.getScreenSize(): Pair<Int, Int> = screenSize()

        @JvmStatic
        @Composable
        fun getGridSpec(): Pair<Int, Dp> {
            // The resource dimension sets both the target column width and the minimum item size.
            val padding = ComposeUtils.dimenToDp(2131099929)
            val density = LocalDensity.current
            val width = with(density) { LocalConfiguration.current.screenWidthDp.dp.roundToPx() }
            // Integer division of screen pixels by that dimension in pixels gives the column
            // count. For example, 720px / 200px gives 3 columns.
            val columns = width / with(density) { padding.roundToPx() }
            // Dividing by `columns + 0.5` leaves room for half an extra column. For example, 720 /
            // 3.5 = 205px, which is about 102dp at density 2.
            val dpWidth = with(density) { (width / (columns + 0.5)).toInt().toDp() }
            // The span count is six times the column count, so 3 columns give 18.
            val maxSpan = columns * 6
            // The item never shrinks below the dimension. For example, max(102dp, 100dp) gives
            // 102dp.
            val itemSize = max(dpWidth, padding)
            return maxSpan to itemSize
        }

        @JvmStatic
        fun createNetworkObserver(
            context: Context,
            listener: SystemCallbacks,
            logger: LogSink.Target?
        ): NetworkObserver {
            // A missing `ConnectivityManager` sends control to the fallback branch.
            val manager = ContextCompat.getSystemService(
                context,
                ConnectivityManager::class.java,
            )
            return if (
                manager != null &&
                ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_NETWORK_STATE") == 0
            ) {
                // Any exception from the constructor is caught, so a failed registration yields
                // the fallback instead of propagating.
                try {
                    ConnectivityNetworkObserver(manager, listener)
                } catch (e: Exception) {
                    if (logger != null) {
                        RuntimeException("Failed to register network observer.", e)
                        Logger.threshold
                        Logger.Level.VERBOSE
                    }

                    // Both failure paths return the same fallback, `MultiComponent(20)`.
                    MultiComponent(20)
                }
            }
            else {
                if (logger != null) {
                    Logger.threshold
                    Logger.Level.VERBOSE
                }

                MultiComponent(20)
            }
        }

        @JvmStatic
        fun parseTextProperty(
            textPropertyObject: JSONObject,
            otThemeMode: Int,
            vendorCountCheck: Boolean,
            context: Context?
        ): com.onetrust.otpublishers.headless.UI.UIProperty.b_2 {
            // Fields are filled only for keys that are present, and absent keys leave the defaults
            // of `b_2`.
            val textProperty = com.onetrust.otpublishers.headless.UI.UIProperty.b_2()
            // Text is read only when the key exists and `vendorCountCheck` is true. Otherwise `e`
            // is never assigned, even if `text` is present.
            if (textPropertyObject.has(OTTEXT) && vendorCountCheck) {
                // Without a context no preferences can be read, so the raw text is stored
                // unchanged.
                if (context == null) {
                    textProperty.e = textPropertyObject.getString(
                        OTTEXT,
                    )
                } else {
                    var textValue = textPropertyObject
                        .getString(OTTEXT)
                    val preferences = com.onetrust.otpublishers.headless.Internal.Preferences.e_2(
                        context,
                    )

                    // Substitution happens only when `preferences.o()` is true and `a_2.o` rejects
                    // the text. Otherwise the text is stored as read.
                    if (preferences.o() && !com.onetrust.otpublishers.headless.Internal.a_2
                            .o(
                                textValue,
                            )
                    ) {
                        // get the vendor count for categories and put it in place of [VENDOR_NUMBER]
                        val vendorCountString =
                            preferences.a.a()
                                .getString(
                                    "OT_VENDOR_COUNT_FOR_CATEGORIES",
                                    "",
                                )
                        OTLogger.a(
                            Log.DEBUG,
                            "IAB2V2Flow",
                            "Getting vendorCountForCategoryString = $vendorCountString",
                        )
                        // An empty JSON object stands in when `a_2.o` accepts the stored string,
                        // or when that string fails to parse. The parse error is logged rather
                        // than thrown.
                        val countForCategories: JSONObject =
                            if (com.onetrust.otpublishers.headless.Internal.a_2.o(
                                    vendorCountString,
                                )
                            )
                                JSONObject()
                            else
                                try {
                                    JSONObject(
                                        vendorCountString,
                                    )
                                } catch (e: JSONException) {
                                    LogHelper.appendAndLog(
                                        e,
                                        StringBuilder("Error on getting vendor count for categories : "),
                                        Log.ERROR, "OTSPUtils",
                                    )

                                    JSONObject()
                                }

                        val totalVendorsCount = com.onetrust.otpublishers.headless.UI.Helper.k_2.f(
                            "activeIabVendorsCount",
                            countForCategories,
                        )
                        // Replaces every occurrence of the placeholder. The inserted value ends
                        // with a space, so "with [VENDOR_NUMBER]partners" and a count of 42 become
                        // "with <b>42</b> partners".
                        textValue = textValue.replace(
                            "[VENDOR_NUMBER]",
                            "<b>$totalVendorsCount</b> ",
                        )
                    }

                    textProperty.e = textValue
                }
            }

            if (textPropertyObject.has("textAlign")) {
                // The raw alignment string is passed through `k_2.e` before it is stored in `b`.
                textProperty.b =
                    com.onetrust.otpublishers.headless.UI.Helper.k_2.e(
                        textPropertyObject.getString(
                            "textAlign",
                        ),
                    )
            }

            // fetch show property
            if (textPropertyObject.has("show")) {
                textProperty.d = textPropertyObject.getString(
                    "show",
                )
            }

            // get text color
            val textColorString =
                textPropertyObject.optString(
                    "textColor",
                )
            val textColorDarkString =
                textPropertyObject.optString(
                    "textColorDark",
                )

            // Theme mode 11 uses only the dark color and never falls back to the light one. For
            // example, with `textColor` "#000" and no `textColorDark`, mode 11 stores "".
            textProperty.c =
                if (otThemeMode == 11) {
                    if (com.onetrust.otpublishers.headless.Internal.a_2.o(textColorDarkString)) "" else textColorDarkString
                } else if (com.onetrust.otpublishers.headless.Internal.a_2.o(
                        textColorString,
                    )
                ) {
                    ""
                } else {
                    textColorString
                }

            // The font is read from the same object, not from a nested one.
            textProperty.a = parseFontProperty(
                textPropertyObject
            )

            return textProperty
        }

        @JvmStatic
        fun parseFontProperty(
            obj: JSONObject,
        ): com.onetrust.otpublishers.headless.UI.UIProperty.e_2 {
            // Only `fontSize` is read, and it is stored as a string in `b`. Without that key the
            // defaults of `e_2` stay as they are.
            val fontProperty = com.onetrust.otpublishers.headless.UI.UIProperty.e_2()

            // fetch font size
            if (obj.has("fontSize")) {
                fontProperty.b = obj.getString(
                    "fontSize",
                )
            }

            return fontProperty
        }

        @JvmStatic
        fun parseButtonProperty(
            otThemeMode: Int,
            buttonObject: JSONObject
        ): com.onetrust.otpublishers.headless.UI.UIProperty.c_2 {
            // The whole parse sits in one `try`, so a `JSONException` is logged and a partly
            // filled object is returned.
            val buttonProperty = com.onetrust.otpublishers.headless.UI.UIProperty.c_2()
            try {
                // button radius
                if (buttonObject.has("borderRadius")) {
                    buttonProperty.f =
                        buttonObject.getString(
                            "borderRadius",
                        )
                }

                // button text
                if (buttonObject.has(OTTEXT)) {
                    buttonProperty.g =
                        buttonObject.getString(
                            OTTEXT,
                        )
                }

                // fetch show property
                if (buttonObject.has("show")) {
                    buttonProperty.h =
                        buttonObject.getString(
                            "show",
                        )
                }

                // button background color
                val buttonColorString =
                    buttonObject.optString(
                        OTCOLOR,
                    )
                val buttonColorDarkString =
                    buttonObject.optString(
                        OTCOLORDARK,
                    )

                // Uses the same dark and light rule as text color, but reads the background
                // `color` and `colorDark` keys.
                buttonProperty.b =
                    if (otThemeMode == 11) {
                        if (com.onetrust.otpublishers.headless.Internal.a_2.o(
                                buttonColorDarkString,
                            )
                        )
                            ""
                        else
                            buttonColorDarkString
                    } else if (com.onetrust.otpublishers.headless.Internal.a_2.o(
                            buttonColorString,
                        )
                    ) {
                        ""
                    } else {
                        buttonColorString
                    }

                // text color for button
                val buttonTextColorString =
                    buttonObject.optString(
                        "textColor",
                    )
                val buttonTextColorDarkString =
                    buttonObject.optString(
                        "textColorDark",
                    )

                // Button text color follows the same rule using `textColor` and `textColorDark`.
                buttonProperty.c =
                    if (otThemeMode == 11) {
                        if (com.onetrust.otpublishers.headless.Internal.a_2.o(
                                buttonTextColorDarkString,
                            )
                        )
                            ""
                        else
                            buttonTextColorDarkString
                    } else if (com.onetrust.otpublishers.headless.Internal.a_2.o(
                            buttonTextColorString,
                        )
                    ) {
                        ""
                    } else {
                        buttonTextColorString
                    }

                buttonProperty.a = parseFontProperty(
                    buttonObject
                )
            } catch ( e: JSONException) {
                // Fields assigned before the failing key keep their values in the returned object.
                LogHelper.appendAndLog(
                    e,
                    StringBuilder("Error in parsing button property :"),
                    Log.ERROR, "OneTrust",
                )
            }
            return buttonProperty
        }

        @JvmStatic
        fun parseNestedTextStyle(
            jsonObject: JSONObject,
            otThemeMode: Int,
            key: String?
        ): com.onetrust.otpublishers.headless.UI.UIProperty.b_2 {
            val textProperty = com.onetrust.otpublishers.headless.UI.UIProperty.b_2()
            // A missing key returns an empty `b_2`. `getJSONObject` throws if the value is not an
            // object, and that exception is not caught here.
            if (jsonObject.has(key)) {
                val textObject =
                    jsonObject.getJSONObject(key)

                // Unlike `parseTextProperty`, this reads only the colors and the font, not text,
                // show or alignment.
                val textColorString =
                    textObject.optString(
                        "textColor",
                    )
                val textColorDarkString =
                    textObject.optString(
                        "textColorDark",
                    )
                textProperty.c =
                    if (otThemeMode == 11) {
                        if (com.onetrust.otpublishers.headless.Internal.a_2.o(
                                textColorDarkString,
                            )
                        )
                            ""
                        else
                            textColorDarkString
                    } else if (com.onetrust.otpublishers.headless.Internal.a_2.o(
                            textColorString,
                        )
                    ) {
                        ""
                    } else {
                        textColorString
                    }
                textProperty.a = parseFontProperty(
                    textObject
                )
            }

            return textProperty
        }

        @JvmStatic
        fun applyTextOverride(
            jsonObject: JSONObject,
            textStyle: com.onetrust.otpublishers.headless.UI.UIProperty.b_2,
            key: String
        ) {
            // Mutates the passed style in place. It overrides `e` and `d` only when their keys
            // exist, and keeps every other field.
            if (jsonObject.has(key)) {
                val textObject =
                    jsonObject.getJSONObject(key)
                if (textObject.has(OTTEXT)) {
                    textStyle.e =
                        textObject.getString(OTTEXT)
                }

                if (textObject.has("show")) {
                    textStyle.d =
                        textObject.getString("show")
                }
            }
        }

        // 5-bit segment of the index at the given shift
        @JvmStatic
        fun indexSegment(index: Int, shift: Int): Int = (index shr shift) and 0x1f

        @JvmStatic
        fun buildNonFiniteMessage(
            value: Number,
            key: String,
            output: String
        ): String = StringBuilder().apply {
            append("Unexpected special floating-point value ")
            append(value)
            append(" with key ")
            append(key)
            append(". By default, non-finite floating point values are prohibited because they do not conform JSON specification. " +
                    "It is possible to deserialize them using 'JsonBuilder.allowSpecialFloatingPointValues = true'\n")
            append("Current output: ")
            append(
                abbreviateAround(
                    -1,
                    output,
                )
            )
        }.toString()

        @JvmStatic
        fun createDefaultNode(): CompletableJob {
            // Passing null gives a job with no parent, so nothing outside it cancels it.
            return Job(null)
        }

        @JvmStatic
        fun JsonLexer.throwNonFiniteNumber(number: Number): Nothing {
            // `fail` never returns. The hint is passed separately from the main message.
            fail(
                "Unexpected special floating-point value $number. By default, non-finite floating point values are prohibited because they do not conform JSON specification",
                hint = "It is possible to deserialize them using 'JsonBuilder.allowSpecialFloatingPointValues = true'",
            )
        }

        @JvmStatic
        fun createNonFiniteException(
            output: String,
            number: Number,
        ): JsonEncodingException {
            // Builds the same text as `buildNonFiniteMessage` but without a key.
            val nonFinite = "Unexpected special floating-point value $number. By default, non-finite floating point values are prohibited because they do not conform JSON specification. " +
                    "It is possible to deserialize them using 'JsonBuilder.allowSpecialFloatingPointValues = true'\n" +
                    "Current output: ${abbreviateAround(-1, output)}"
            // The exception is returned, not thrown, so the caller has to throw it.
            return JsonEncodingException(nonFinite)
        }

        @JvmStatic
        fun createKeyKindException(
            keyDescriptor: SerialDescriptor
        ): JsonEncodingException = JsonEncodingException(
            "Value of type '${keyDescriptor.serialName}' can't be used in JSON as a key in the map. " +
                    "It should have either primitive or enum kind, but its kind is '${keyDescriptor.kind}'.\n" +
                    "Use 'allowStructuredMapKeys = true' in 'Json {}' builder to convert such maps to [key1, value1, key2, value2,...] arrays."
        )

        @JvmStatic
        fun JsonLexer.throwTrailingCommaError(entity: String): Nothing {
            // Reports the offset one before the lexer's current position.
            failAt(currentPosition - 1, "Trailing comma before the end of JSON $entity",
                "Trailing commas are non-complaint JSON and not allowed by default. Use 'allowTrailingCommas = true' in 'Json {}' builder to support them."
            )
        }

        @JvmStatic
        fun JsonLexer.throwTrailingCommaInObject(): Nothing {
            // Fixes the entity name to "object" for the shared trailing-comma error.
            throwTrailingCommaError("object")
        }

        @JvmStatic
        fun createUnexpectedTokenException(i: Int, message: String): JsonDecodingException {
            // A negative offset drops the prefix. For example, offset 12 gives "Unexpected JSON
            // token at offset 12: <message>".
            val text = if (i >= 0) "Unexpected JSON token at offset $i: $message" else message
            return JsonDecodingException(text)
        }

        @JvmStatic
        fun createJsonInputException(
            message: String,
            input: CharSequence,
            position: Int
        ): JsonDecodingException {
            // Appends an excerpt of the input centred on `position`, and a position of -1 shows
            // the tail instead.
            return createUnexpectedTokenException(
                position,
                message + "\nJSON input: ${abbreviateAround(position, input)}",
            )
        }

        // bit 1 of the mask resets onCancelling to false, bit 2 sets invokeImmediately
        @JvmStatic
        fun same(job: Job, onCancelling: Boolean, handler: JobNode, mask: Int): DisposableHandle {
            // The mask bits override the arguments. For example, mask 3 forces `cancelling` to
            // false and `invokeImmediately` to true whatever `onCancelling` was.
            var cancelling = onCancelling
            var invokeImmediately = false
            if ((mask and 1) != 0) cancelling = false
            if ((mask and 2) != 0) invokeImmediately = true
            // `JobSupport` receives the node itself. Any other `Job` receives a lambda that calls
            // `handler.invoke`.
            return if (job is JobSupport) job.invokeOnCompletionInternal(cancelling, invokeImmediately, handler)
            else job.invokeOnCompletion(cancelling, invokeImmediately, handler::invoke)
        }

        // cancels the job, then waits for it to finish
        @JvmStatic
        suspend fun Job.joinJob() {
            // A null cause uses the default cancellation exception. `join` then suspends until the
            // job completes, and throws if the caller's own coroutine is cancelled.
            cancel(null)
            join()
        }

        @JvmStatic
        fun getTileModeName(tileMode: Int): String {
            // Values 0 to 3 map to fixed names, and any other value, including negatives, gives
            // "Unknown".
            val tileModeName = when (tileMode) {
                0 -> "Clamp"
                1 -> "Repeated"
                2 -> "Mirror"
                3 -> "Decal"
                else -> "Unknown"
            }

            return tileModeName
        }
    }
}
