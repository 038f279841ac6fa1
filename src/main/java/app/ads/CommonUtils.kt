/*
 * Collects unrelated helpers behind one class whose constructor value only steers zza, while d
 * trims stack traces to at most 1024 frames. The companion object holds three mutable static
 * fields, Compose entry points that fetch a Hilt view model and host a binding or fragment, array
 * copy and fill helpers with end-index checks, JWE and JWS error-message builders, override
 * resolution wrappers, and TextView styling for OneTrust UI properties. Text styling runs in a
 * fixed order: setLinkText picks a string and passes it to applyTitleStyle, which calls applyFont,
 * setTextSizeFromString and setAlignment in turn; applyUnderline runs last. The static and
 * non-static override resolvers both forward to resolveOverrides, differing only in the isBinary
 * flag.
 */
package app.ads

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Build
import android.provider.Settings
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.hilt.navigation.compose.hiltViewModel
import app.feature.actions.GenericDialogAction
import app.feature.actions.GenericDialogViewModel
import app.feature.actions.UiCallback
import app.feature.pickingcompleted.PickingCompletedViewModel
import app.feature.pickingcompleted.ScreenInflater
import app.fragment.FragmentContainer
import app.product.manual.ManualProductViewModel
import app.search.AlertDialogs
import app.ui.callbacks.StateObserver
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.internal.ads.Nb_2
import com.google.android.gms.internal.ads.rc_2
import com.google.android.gms.internal.measurement.C4_2
import com.google.android.gms.internal.measurement.G5_2
import com.google.android.gms.internal.measurement.H5_2
import com.google.android.gms.internal.measurement.J4_2
import com.google.android.gms.internal.measurement.K4_2
import com.google.android.gms.internal.measurement.z4_2
import com.onetrust.otpublishers.headless.Internal.Log.OTLogger
import com.onetrust.otpublishers.headless.Public.DataModel.OTConfiguration
import it.rallenex.rallenex.data.model.dialog.GenericDialogData
import it.rallenex.rallenex.feature.product.list.ProductListFragment
import it.rallenex.rallenex.feature.root.RootViewModel
import plus.changepayment.FragmentLayoutInflater
import product.list.ProductListViewModel
import search.SearchQueryWrapper
import java.util.AbstractCollection
import java.util.ArrayList
import java.util.Arrays
import java.util.LinkedHashSet
import java.util.regex.Pattern

/**
 * The constructor's kind is read only by zza; d does not depend on it.
 */
class CommonUtils(@JvmField val kind: Int) : H7.b_2, u6.C_2 {

    // Keeps the first and the last half of an over-long stack trace
    override fun d(stackTrace: Array<StackTraceElement>): Array<StackTraceElement> {
        val maxSize = 1024
        // Traces of 1024 frames or fewer are returned as the same array, with no copy.
        return if (stackTrace.size <= maxSize) {
            stackTrace
        } else {
            val newStackTrace = arrayOfNulls<StackTraceElement>(maxSize)

            stackTrace.copyInto(newStackTrace, 0, 0, maxSize / 2)
            // The tail is copied into the second half. For 3000 frames, indices 0..511 fill slots
            // 0..511 and indices 2488..2999 fill slots 512..1023, so the middle frames are
            // dropped.
            stackTrace.copyInto(newStackTrace, maxSize / 2, stackTrace.size - maxSize / 2, stackTrace.size)

            // The cast holds because the two copies together fill all 1024 slots, leaving no
            // nulls.
            @Suppress("UNCHECKED_CAST")
            (newStackTrace as Array<StackTraceElement>)
        }
    }

    override fun zza(): Any? {
        // Kinds 22, 24 and 25 read the same holder but call different methods on it. Every kind
        // not listed, not just one value, takes the else branch.
        return when (kind) {
            22 -> (z4_2.b.get() as C4_2).zza()
            23 -> (K4_2.b.get() as J4_2).zzc()
            24 -> (z4_2.b.get() as C4_2).g()
            25 -> (z4_2.b.get() as C4_2).o()
            else -> (H5_2.b.get() as G5_2).zzc()
        }
    }

    fun updateMetrics(metrics: S6.l_2, width: Float, height: Float) {
        throw NullPointerException()
    }

    companion object {

        @JvmField
        var sharedRegistry: s0.c_2? = null

        @JvmField
        var sharedCache: u0.a_2? = null

        @JvmField
        var sharedHolder: s0.f_2? = null

        @JvmStatic
        @Composable
        fun WidgetDialog(
            widgetScreenActionDelegate: RootViewModel,
            navController: androidx.navigation.e_2
        ) {
            val viewModel: GenericDialogViewModel = hiltViewModel()
            // A null value draws nothing. A value of any other type makes the cast throw.
            val dialogData = viewModel.argsState.value as GenericDialogData?
            if (dialogData != null) {
                // The keys make the action persist across recompositions; it is rebuilt only when
                // the delegate, the dialog data or the nav controller changes.
                val action = remember(widgetScreenActionDelegate, dialogData, navController) {
                    GenericDialogAction(widgetScreenActionDelegate, dialogData, navController)
                }
                // The dismiss callback is keyed on the nav controller alone, so new dialog data
                // reuses it.
                val dismissCallback = remember(navController) { UiCallback(navController, 0) }
                AlertDialogs.showDialogFromState(
                    dialogData.genericAlertDialog,
                    action,
                    dismissCallback
                )
            }
        }

        @JvmStatic
        @Composable
        fun FeatureContent() {
            val viewModel: ManualProductViewModel = hiltViewModel()
            // The factory is remembered per view model, so AndroidViewBinding sees a stable
            // factory. Its second argument differs from the one used in ScreenContent.
            val factory = remember(viewModel) { ScreenInflater(viewModel, 1) }
            AndroidViewBinding(factory = factory)
        }

        @JvmStatic
        @Composable
        fun ScreenContent() {
            val viewModel: PickingCompletedViewModel = hiltViewModel()
            val factory = remember(viewModel) { ScreenInflater(viewModel, 0) }
            AndroidViewBinding(factory = factory)
        }

        @JvmStatic
        @Composable
        fun EmptyContent() {
            // With no keys, one inflater lasts for the whole life of this composition.
            val factory = remember { FragmentLayoutInflater() }
            AndroidViewBinding(factory = factory)
        }

        @JvmStatic
        @Composable
        fun ProductListScreen() {
            val viewModel: ProductListViewModel = hiltViewModel()

            val fragment = ProductListFragment()

            // The observer is keyed on the view model and passed to FragmentContainer together
            // with the fragment.
            val observer = remember(viewModel) { StateObserver(viewModel, 9) }
            FragmentContainer(fragment, observer, null, null)
        }

        @JvmStatic
        fun updateAdDebugEnablement(context: Context) {
            // When this flag is false, the method does nothing at all.
            if (rc_2.a.f() as Boolean) {
                val enabled: Boolean
                try {
                    // A missing setting reads as 0. Any nonzero value counts as enabled.
                    enabled = Settings.Global.getInt(context.contentResolver, "development_settings_enabled", 0) != 0
                } catch (e: Exception) {
                    // Any exception while reading the setting ends the method before an update can
                    // start.
                    B5.k_2.h(5)
                    return
                }
                if (enabled) {
                    // The flag is read under a lock on B5.j.b. Only a false value leads to
                    // building and submitting an update.
                    val alreadyUpdated = synchronized(B5.j.b) { B5.j.c }
                    if (!alreadyUpdated) {
                        val update = A5.U_2(context).B()
                        B5.k_2.e("Updating ad debug logging enablement.")
                        Nb_2.d(update, "AdDebugLogUpdater.updateEnablement")
                    }
                }
            }
        }

        @JvmStatic
        fun copyOfRangeBytes(from: Int, to: Int, byteArray: ByteArray): ByteArray {
            // Arrays.copyOfRange pads with zeros past the end, and this check stops that. For a
            // size-4 array, to = 6 now throws instead of returning two padded zeros. A negative
            // from, or from greater than to, still fails inside copyOfRange.
            checkToIndex(to, byteArray.size)
            return Arrays.copyOfRange(byteArray, from, to)
        }

        @JvmStatic
        fun copyOfRangeObjects(objectArray: Array<Any?>, from: Int, to: Int): Array<Any?> {
            // The check works as for bytes; here it stops the result from being padded with nulls.
            checkToIndex(to, objectArray.size)
            return Arrays.copyOfRange(objectArray, from, to)
        }

        @JvmStatic
        fun areEqual(t1: Any?, t2: Any?): Boolean = t1 == t2

        @JvmStatic
        fun fillRange(
            array: Array<Any?>,
            value: SearchQueryWrapper?,
            fromIndex: Int,
            toIndex: Int,
        ) {
            // fromIndex is inclusive and toIndex exclusive. Out-of-range or reversed bounds throw.
            array.fill(value, fromIndex, toIndex)
        }

        @JvmStatic
        fun fillAll(array: Array<Any?>, value: SearchQueryWrapper?) {
            // Every slot receives the same reference, not a copy of it.
            fillRange(array, value, 0, array.size)
        }

        // Every byte of each element becomes 0x80
        @JvmStatic
        fun fillUnspecified(array: LongArray) {
            // The whole array is covered; an empty array is left as it is.
            array.fill(
                element = -9187201950435737472L,
                fromIndex = 0,
                toIndex = array.size
            )
        }

        @JvmStatic
        fun getPackageFragments(provider: if_.F_2, fqName: Hf.c_2): ArrayList<Any?> {
            // Each call builds a fresh list and fills it through collectFragments.
            val packageFragments = ArrayList<Any?>()
            collectFragments(provider, fqName, packageFragments)
            return packageFragments
        }

        @JvmStatic
        fun getAnnotationParameterByName(name: Hf.f_2, annotationClass: if_.e_2): if_.b0_2? {
            val constructors = annotationClass.l()
            // The method needs exactly one entry from l(). Zero entries or more than one give
            // null.
            if (constructors.size != 1) return null
            for (member in constructors.iterator().next().h()) {
                // The first parameter whose name equals name is returned. A member of another type
                // makes this cast throw.
                val parameter = member as if_.b0_2
                if (parameter.getName().equals(name)) return parameter
            }
            return null
        }

        @JvmStatic
        fun scaleVector(scale: Long, vector: Long): Long {
            // Each axis is multiplied separately, and the two products are packed back into one
            // long by D0.f_2.b.
            val scaleX = r0.f_2.d(scale) * I0.m0_2.a(vector)
            val scaleY = r0.f_2.b(scale) * I0.m0_2.b(vector)
            return D0.f_2.b(scaleX, scaleY)
        }

        @JvmStatic
        fun buildJsonPath(selectorsSize: Int, kinds: IntArray, names: Array<String?>, indices: IntArray): String {
            // The path starts at the root "$". For example, kinds [1, 3], indices [0, _] and names
            // [_, "id"] give "$[0].id". Kinds outside 1 to 5 add nothing. A null name leaves a
            // bare dot. selectorsSize must not exceed the length of any of the three arrays.
            val jsonPath = StringBuilder("$")
            for (i in 0 until selectorsSize) {
                when (kinds[i]) {
                    1, 2 -> {
                        jsonPath.append('[')
                        jsonPath.append(indices[i])
                        jsonPath.append(']')
                    }
                    3, 4, 5 -> {
                        jsonPath.append('.')
                        names[i]?.let { jsonPath.append(it) }
                    }
                }
            }
            return jsonPath.toString()
        }

        @JvmStatic
        fun checkArgument(expression: Boolean) {
            // The exception carries no message.
            if (!expression) throw IllegalArgumentException()
        }

        @JvmStatic
        fun checkToIndex(index: Int, size: Int) {
            // An index equal to size passes, because the end index is exclusive.
            if (index > size) {
                throw IndexOutOfBoundsException("toIndex ($index) is greater than size ($size).")
            }
        }

        @JvmStatic
        fun isEmptyFor(provider: if_.F_2, fqName: Hf.c_2): Boolean {
            // An H_2 provider answers directly. Any other provider has the full fragment list
            // built only to test whether it is empty.
            return if (provider is if_.H_2) {
                provider.a(fqName)
            } else {
                getPackageFragments(provider, fqName).isEmpty()
            }
        }

        @JvmStatic
        fun isUniformCornerRadius(radius: r0.e_2): Boolean {
            // The b value of e is compared against the other seven values (b and c of each of e,
            // f, g and h). The result is true only when all eight match.
            return r0.a_2.b(radius.e) == r0.a_2.c(radius.e) &&
                    r0.a_2.b(radius.e) == r0.a_2.b(radius.f) &&
                    r0.a_2.b(radius.e) == r0.a_2.c(radius.f) &&
                    r0.a_2.b(radius.e) == r0.a_2.b(radius.g) &&
                    r0.a_2.b(radius.e) == r0.a_2.c(radius.g) &&
                    r0.a_2.b(radius.e) == r0.a_2.b(radius.h) &&
                    r0.a_2.b(radius.e) == r0.a_2.c(radius.h)
        }

        @JvmStatic
        fun checkNotNullElements(length: Int, array: Array<Any?>) {
            // Only the first length slots are checked. A length larger than the array throws an
            // index exception instead.
            for (i in 0 until length) {
                if (array[i] == null) {
                    throw NullPointerException("at index $i")
                }
            }
        }

        @JvmStatic
        fun castComponent(clazz: Class<*>, holder: Any): Any? {
            // The recursion unwraps b_2 holders until it reaches an a_2. If c() returns null, the
            // !! throws. clazz.cast throws when the holder is not an instance of clazz.
            return if (holder is G9.a_2) {
                clazz.cast(holder)
            } else if (holder is G9.b_2<*>) {
                castComponent(clazz, holder.c()!!)
            } else {
                throw IllegalStateException("Given component holder ${holder.javaClass} does not implement ${G9.a_2::class.java} or ${G9.b_2::class.java}")
            }
        }

        @JvmStatic
        fun toApiException(status: Status): ApiException {
            // ResolvableApiException extends ApiException, so callers can catch ApiException for
            // both cases and test for the resolvable subtype.
            return if (status.hasResolution()) {
                ResolvableApiException(status)
            } else {
                ApiException(status)
            }
        }

        @JvmStatic
        fun collectFragments(
            provider: if_.F_2,
            fqName: Hf.c_2,
            packageFragments: ArrayList<Any?>
        ) {
            @Suppress("UNCHECKED_CAST")
            if (provider is if_.H_2) provider.d(fqName, packageFragments) else packageFragments.addAll(
                provider.c(fqName) as Collection<Any?>
            )
        }

        @JvmStatic
        fun copyInts(destinationOffset: Int, startIndex: Int, endIndex: Int, source: IntArray, destination: IntArray) {
            // The length is endIndex - startIndex. With start 2 and end 5, three elements land at
            // destinationOffset through destinationOffset + 2. If end is below start, the negative
            // length throws. Overlapping ranges in one array are copied as if through a temporary
            // buffer.
            System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex)
        }

        @JvmStatic
        fun copyBytes(source: ByteArray, destinationOffset: Int, startIndex: Int, destination: ByteArray, endIndex: Int) {
            // The parameter order differs from copyInts, so callers must match each signature
            // exactly.
            System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex)
        }

        @JvmStatic
        fun copyChars(source: CharArray, destination: CharArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
            // The source and destination come first here, unlike the byte and int variants.
            System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex)
        }

        @JvmStatic
        fun copyObjects(source: Array<out Any?>, destinationOffset: Int, destination: Array<out Any?>, startIndex: Int, endIndex: Int) {
            // The destination sits between the offset and the indices in this variant.
            System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex)
        }

        // Set bits of the mask replace the matching argument by its default
        @JvmStatic
        fun copyIntsDefault(destinationOffset: Int, endIndex: Int, mask: Int, source: IntArray, destination: IntArray) {
            // Bit 2 resets the offset to 0 and bit 8 makes the end source.size; the start is
            // always 0. With mask 10, the whole source is copied to index 0. Other bits are
            // ignored.
            copyInts(
                if ((mask and 2) != 0) 0 else destinationOffset,
                0,
                if ((mask and 8) != 0) source.size else endIndex,
                source,
                destination
            )
        }

        // Set bits of the mask replace the matching argument by its default
        @JvmStatic
        fun copyObjectsDefault(source: Array<out Any?>, startIndex: Int, destination: Array<out Any?>, endIndex: Int, mask: Int) {
            // Bit 4 resets startIndex to 0 and bit 8 makes the end source.size, while
            // destinationOffset is always 0. Mask 12 therefore copies the whole source to the
            // front of the destination.
            copyObjects(
                source,
                0,
                destination,
                if ((mask and 4) != 0) 0 else startIndex,
                if ((mask and 8) != 0) source.size else endIndex
            )
        }

        @JvmStatic
        fun writeIntBigEndian(value: Int, output: org.bouncycastle.crypto.q_2) {
            // ushr avoids sign fill, and toByte keeps only the low 8 bits. So 0x01020304 is
            // written as 01, 02, 03, 04, most significant byte first.
            output.update((value ushr 24).toByte())
            output.update((value ushr 16).toByte())
            output.update((value ushr 8).toByte())
            output.update(value.toByte())
        }

        @JvmStatic
        fun unsupportedEncryptionMessage(enc: Q8.d_2, methods: Set<Q8.d_2>): String {
            // Both values are rendered through toString, and the allowed set is joined by
            // joinWithOr.
            return "Unsupported JWE encryption method $enc, must be ${joinWithOr(methods)}"
        }

        @JvmStatic
        fun unsupportedAlgorithmMessage(alg: Q8.h_2, algorithms: Set<Q8.h_2>): String {
            return "Unsupported JWE algorithm $alg, must be ${joinWithOr(algorithms)}"
        }

        @JvmStatic
        fun unsupportedJwsMessage(alg: Q8.n_2, methods: Collection<Q8.n_2>): String {
            return "Unsupported JWS algorithm $alg, must be ${joinWithOr(methods)}"
        }

        @JvmStatic
        fun joinWithOr(objs: Collection<Any>): String {
            val sb = StringBuilder()
            // Order follows the collection's iteration order. [A, B, C] gives "A, B or C", [A, B]
            // gives "A or B", one item gives just that item, and an empty collection gives "".
            val array = objs.toTypedArray<Any>()
            for (i in array.indices) {
                // The first element gets no separator. Later elements get ", " unless they are
                // last, in which case they get " or ".
                if (i != 0) when {
                    i < array.size - 1 -> sb.append(", ")
                    i == array.size - 1 -> sb.append(" or ")
                }
                sb.append(array[i].toString())
            }
            return sb.toString()
        }

        // Packs the raw bits of both floats into one long, the first in the high half
        @JvmStatic
        fun packFloats(val1: Float, val2: Float): Long {
            // toRawBits keeps NaN payloads exactly as they are. toLong sign-extends negative
            // patterns, so the mask on v2 stops those bits from overwriting the high half. In v1
            // the extended bits are shifted out. For example, 1.0f and -0.0f give
            // 0x3F80000080000000.
            val v1 = val1.toRawBits().toLong()
            val v2 = val2.toRawBits().toLong()
            return (v2 and 0xffffffffL) or (v1 shl Float.SIZE_BITS)
        }

        @JvmStatic
        fun resolveOverrides(
            name: Hf.f_2,
            membersFromSupertypes: Collection<*>,
            membersFromCurrent: Collection<*>?,
            classDescriptor: if_.e_2,
            errorReporter: Uf.p_2,
            overridingUtil: Kf.l_2,
            isBinary: Boolean
        ): LinkedHashSet<Any?> {

            // A LinkedHashSet keeps insertion order and drops duplicates. It is handed to sf.a_2
            // with the reporter and the flag, and returned with whatever was added during the h
            // call.
            val resolvedMembers = LinkedHashSet<Any?>()
            overridingUtil.h(
                name, membersFromSupertypes, membersFromCurrent, classDescriptor,
                sf.a_2(errorReporter, resolvedMembers, isBinary)
            )

            return resolvedMembers
        }

        @JvmStatic
        fun resolveOverridesForNonStaticMembers(
            name: Hf.f_2,
            membersFromSupertypes: AbstractCollection<*>,
            membersFromCurrent: Collection<*>?,
            classDescriptor: if_.e_2,
            errorReporter: Uf.p_2,
            overridingUtil: Kf.l_2
        ): LinkedHashSet<Any?> {
            // isBinary is false on this path.
            return resolveOverrides(name, membersFromSupertypes, membersFromCurrent, classDescriptor, errorReporter, overridingUtil, false)
        }

        @JvmStatic
        fun resolveOverridesForStaticMembers(
            name: Hf.f_2,
            membersFromSupertypes: Collection<*>,
            membersFromCurrent: AbstractCollection<*>?,
            classDescriptor: vf.e_2,
            errorReporter: nf.g_2,
            overridingUtil: Kf.l_2
        ): LinkedHashSet<Any?> {
            // isBinary is true on this path. The narrower parameter types are passed on as their
            // supertypes.
            return resolveOverrides(name, membersFromSupertypes, membersFromCurrent, classDescriptor, errorReporter, overridingUtil, true)
        }

        @JvmStatic
        fun setLinkText(
            textView: TextView,
            linkProperty: E3.k_2,
            linkInfo: com.google.android.gms.common.internal.g0_2?,
            bannerData: com.onetrust.otpublishers.headless.UI.DataModels.a_2,
            otConfiguration: OTConfiguration?
        ) {
            // The cast throws if linkProperty.b holds another type.
            val uiProperty = linkProperty.b as com.onetrust.otpublishers.headless.UI.UIProperty.b_2

            val providedTextFromProperty = uiProperty.c

            // Priority runs from the property's text, to linkInfo.c, to bannerData.l, to an empty
            // string. The chosen value becomes applyTitleStyle's title, which is parsed as a
            // color. Each candidate must therefore be a color string, while an empty one leaves
            // the color unchanged.
            val textToUse = when {
                !providedTextFromProperty.isNullOrEmpty() -> {
                    providedTextFromProperty
                }

                linkInfo != null && !linkInfo.c.isNullOrEmpty() -> {
                    linkInfo.c
                }

                else -> {
                    bannerData.l ?: "" // Ensure non-null, default to empty string
                }
            }

            CommonUtils.applyTitleStyle(
                textView,
                uiProperty,
                textToUse,
                false,
                otConfiguration
            )

            // The underline is applied after styling, and styling does not touch paint flags.
            applyUnderline(textView, linkInfo)
        }

        @JvmStatic
        fun applyUnderline(titleView: TextView, link: com.google.android.gms.common.internal.g0_2?) {
            // A missing link, or one whose b is true, gets an underline. Flags are only ORed in,
            // never cleared, so an existing underline stays when b is false.
            if (link == null || link.b) {
                titleView.paintFlags = titleView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            }
        }

        @JvmStatic
        fun applyTextStyle(
            textView: TextView,
            titleProperty: com.onetrust.otpublishers.headless.UI.UIProperty.b_2,
            title: String? = null,
            otConfiguration: OTConfiguration? = null,
            setTitle: Boolean = true
        ) {
            // Font is applied first, then size, optional text, color and alignment.
            val titleFontProperty = titleProperty.a

            // Apply font styling
            applyFont(textView, titleFontProperty, otConfiguration)

            // Set text size
            setTextSizeFromString(textView, titleFontProperty.b)

            // Set title text
            if (setTitle) {
                // The shown text comes from titleProperty.e; the title parameter is never shown.
                textView.text = titleProperty.e
            }

            // Set text color
            val colorToApply = if (!titleProperty.c.isNullOrEmpty()) titleProperty.c else title
            textView.setTextColor(Color.parseColor(colorToApply))

            // Set text alignment
            setAlignment(textView, titleProperty.b)
        }

        @JvmStatic
        fun applyTitleStyle(
            textView: TextView,
            titleProperty: com.onetrust.otpublishers.headless.UI.UIProperty.b_2,
            title: String?,
            alignLeft: Boolean,
            otConfiguration: OTConfiguration?
        ) {
            // Apply the title font
            applyFont(textView, titleProperty.a, otConfiguration)

            // Set text size from string
            setTextSizeFromString(textView, titleProperty.a.b)

            // Set text alignment from string
            setAlignment(textView, titleProperty.b)

            // Set the text color when one is given
            if (!title.isNullOrEmpty()) {
                // An empty or null title leaves the current text color in place. Unlike
                // applyTextStyle, this method never sets the text.
                textView.setTextColor(Color.parseColor(title))
            }

            K1.Y_2.v(textView, alignLeft)
        }

        @JvmStatic
        fun applyFont(textView: TextView, titleFontProperty: com.onetrust.otpublishers.headless.UI.UIProperty.e_2, otConfiguration: OTConfiguration?) {
            // Apply OTPublishers-specific typeface if available
            val fontFamily = titleFontProperty.d
            // A typeface from the configuration wins and returns early, so style and family are
            // skipped.
            if (!fontFamily.isNullOrEmpty() && otConfiguration != null) {
                val otTypeFaceMap = otConfiguration.getOtTypeFaceMap(fontFamily)
                if (otTypeFaceMap != null) {
                    textView.typeface = otTypeFaceMap
                    return
                }
            }

            // Determine font style (bold, italic, etc.)
            var style = titleFontProperty.c
            // A style of -1 means unspecified and takes the view's current style. With no typeface
            // on the view, it stays -1.
            if (style == -1) {
                // Default to the current style of the textView if not specified
                style = textView.typeface?.style ?: style
            }

            // Apply font family and style
            val fontName = titleFontProperty.a
            // A named family is looked up by its name. Otherwise the view's typeface is restyled,
            // and a null base uses the default typeface.
            textView.typeface = if (!fontName.isNullOrEmpty()) {
                Typeface.create(fontName, style)  // Use the provided font family
            } else {
                Typeface.create(textView.typeface, style)  // Fall back to the view's current typeface
            }
        }

        @JvmStatic
        fun renderHtml(textView: TextView, htmlText: String?) {
            // Null or empty input only logs; the view keeps its previous text.
            if (htmlText.isNullOrEmpty()) {
                OTLogger.a(3, "UIUtils", "renderHtmlText called with 'null' text content.")
                return
            }

            // Check if the string contains HTML tags
            if (Pattern.compile(".*\\<[^>]+>.*", Pattern.DOTALL).matcher(htmlText).matches()) {
                OTLogger.a(3, "UIUtils", "Rendering html content")

                val context = textView.context

                // API 24 and later use legacy mode. Older versions pass no image getter and a tag
                // handler from k_2.a_2.
                val resultText = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(htmlText, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    Html.fromHtml(htmlText, null, com.onetrust.otpublishers.headless.UI.Helper.k_2.a_2())
                }

                val spannableBuilder = SpannableStringBuilder(resultText)
                // Spans are collected over the whole converted text. getSpans returns an array, so
                // changing the builder during the loop does not affect iteration.
                val urlSpans = spannableBuilder.getSpans(0, resultText.length, URLSpan::class.java)

                // Iterate over spans and replace them as necessary
                urlSpans.forEach { span ->
                    val start = spannableBuilder.getSpanStart(span)
                    val end = spannableBuilder.getSpanEnd(span)
                    val flags = spannableBuilder.getSpanFlags(span)

                    // The replacement is set over the same range with the same flags before the
                    // original is removed, so each link keeps its exact extent.
                    spannableBuilder.setSpan(com.onetrust.otpublishers.headless.UI.extensions.e_2(context, span), start, end, flags)
                    spannableBuilder.removeSpan(span)
                }

                // Set the spannable text to the TextView
                textView.text = spannableBuilder
                // Without LinkMovementMethod the replaced spans would show but not react to taps.
                textView.movementMethod = LinkMovementMethod.getInstance()
            } else {
                // If no HTML tags, simply set the text
                textView.text = htmlText
            }
        }

        @JvmStatic
        fun setAlignment(textView: TextView, alignment: String?) {
            // When x returns true, the text aligns to view start and the alignment string and
            // gravity are ignored.
            if (com.onetrust.otpublishers.headless.Internal.Helper.u_2.x(textView.context)) {
                textView.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
                return
            }

            if (!alignment.isNullOrEmpty()) {
                val resolvedAlignment = textView.context.resources.configuration.layoutDirection
                // A non-numeric alignment string throws NumberFormatException.
                val alignInt = alignment.toInt()

                // Determine start and end gravity based on layout direction
                val leftAlignment = if (resolvedAlignment != View.LAYOUT_DIRECTION_RTL) Gravity.START else Gravity.END
                val rightAlignment = if (resolvedAlignment != View.LAYOUT_DIRECTION_RTL) Gravity.END else Gravity.START
                val centerAlignment = Gravity.CENTER_HORIZONTAL

                when (alignInt) {
                    2 -> textView.gravity = Gravity.LEFT   // 2 = left alignment
                    3 -> textView.gravity = Gravity.RIGHT  // 3 = right alignment
                    4 -> textView.gravity = centerAlignment // 4 = center alignment
                    5 -> textView.gravity = leftAlignment  // 5 = adaptive left (LTR/RTL aware)
                    6 -> textView.gravity = rightAlignment // 6 = adaptive right (LTR/RTL aware)
                }
            }
        }

        @JvmStatic
        fun setTextSizeFromString(textView: TextView, sizeString: String?) {
            if (!sizeString.isNullOrEmpty()) {
                // The textSize setter takes scaled pixels, so "14" becomes 14sp. A non-numeric
                // string throws NumberFormatException.
                textView.textSize = sizeString.toFloat()
            }
        }

        @JvmStatic
        fun Array<Any?>.toList(): List<Any?> {
            // Unlike the standard toList, which copies, asList returns a fixed-size view backed by
            // the array, so changes show up in both the list and the array.
            return asList()
        }
    }
}
