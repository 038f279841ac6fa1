/*
 * Gathers unrelated helpers in one companion object: Compose navigation setup, color math, mapping
 * of REST conversation models to app Conversation objects, reflection and descriptor checks, and
 * word-array bit arithmetic. rememberNavController builds its controller through
 * createNavController, both the first time and when restoring one from a saved Bundle. The bit
 * arithmetic forms a chain: gfMultiply produces four words, reduceField folds them into two, and
 * multiplyAndReduce and squareNTimes call the two in that order. lerpColor uses srgbToLinear and
 * linearToSrgb to blend in linear light. Instances serve as a ValueSupplier whose get result is
 * chosen by the kind given at construction.
 */
package app.compose.util

import android.content.Context
import android.os.Bundle
import androidx.compose.material.ContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntRect
import androidx.lifecycle.L_2
import androidx.lifecycle.O_2
import androidx.lifecycle.n0_2
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.Navigator
import app.bridge.BridgeMapper
import app.bridge.ProxyAdapter
import app.dynamictext.buildAnnotatedString
import app.layout.ContentInsets
import app.layout.ContentPadding
import app.message.Conversation
import app.message.ConversationStatus
import app.message.ConversationType
import app.message.ErrorMapper
import app.navigation.RootNavigator
import app.support.DateTimeUtils
import bits.BitUtils
import builtins.BuiltIns
import collect.ItemCollector
import com.google.android.gms.internal.measurement.C4_2
import com.google.android.gms.internal.measurement.L4_2
import com.google.android.gms.internal.measurement.M5_2
import com.google.android.gms.internal.measurement.N5_2
import com.google.android.gms.internal.measurement.O4_2
import com.google.android.gms.internal.measurement.z4_2
import config.Configuration
import controls.CheckboxColorSet
import descriptors.CallableMemberDescriptor
import elements.Element
import it.rallenex.rallenex.data.model.HorizontalLabels
import it.rallenex.rallenex.data.source.database.AppDatabase_Impl
import kotlinx.coroutines.CoroutineDispatcher
import names.DescriptorNames
import navigators.ComposableNavigator
import navigators.DialogNavigator
import navigators.GraphNavigator
import numeric.FloatMath
import properties.SpecialProperties
import rest.model.ConversationItem
import rest.model.ConversationResponse
import rest.model.MessageItem
import supplier.ValueSupplier
import ui.labels.HorizontalLabelsState
import java.lang.reflect.Field
import java.lang.reflect.ParameterizedType
import kotlin.math.max
import kotlin.math.min
import kotlin.reflect.KClass

/**
 * Each instance holds only kind, and get uses it to pick one supplier call: kinds 24 to 27 each
 * have their own branch, and every other value falls to the last branch.
 */
class ComposeUtils(@JvmField val kind: Int) : ValueSupplier {
    companion object {
        @JvmField
        var thread: Thread? = null

        @Composable
        fun rememberNavController(vararg navigators: Navigator<out NavDestination>): RootNavigator {
            val context = LocalContext.current

            // rememberSaveable is keyed on the navigators, so passing a different set creates a
            // new controller. A controller cannot be put into a Bundle, so the saver stores
            // saveState output and rebuilds a controller from the current context before applying
            // restoreState.
            val navController = rememberSaveable(
                *navigators,
                saver = Saver<RootNavigator, Bundle>(
                    save = { it.saveState() },
                    restore = { createNavController(context).apply { restoreState(it) } }
                )
            ) { createNavController(context) }

            // This loop runs on every composition and sits outside the remember block, so a
            // freshly created controller and a restored one both get these navigators, after the
            // three defaults from createNavController.
            for (navigator in navigators) {
                navController.navigatorProvider.addNavigator(navigator)
            }

            return navController
        }

        /**
         * Each edge is rounded on its own with Math.round, which rounds halves up: a Rect from 0.5
         * to 10.4 becomes 1 to 10, and -0.5 becomes 0.
         */
        fun toIntRect(rect: Rect): IntRect {
            return IntRect(
                left = Math.round(rect.left),
                top = Math.round(rect.top),
                right = Math.round(rect.right),
                bottom = Math.round(rect.bottom)
            )
        }

        /**
         * Runs rounds of BitUtils.expandBits into the four-word tmp followed by reduceField into
         * z, with z as the input from the second round on. The count is checked only after a
         * reduce, so n of 0 or less still performs one round.
         */
        fun squareNTimes(n: Int, x: LongArray, z: LongArray) {
            var count = n
            val tmp = LongArray(4)
            BitUtils.expandBits(2, x, tmp)
            while (true) {
                reduceField(tmp, z)
                if (--count <= 0) {
                    return
                }
                BitUtils.expandBits(2, z, tmp)
            }
        }

        /**
         * Null tags, participants and previousMessages become empty lists. currentUserParticipant
         * is null when no participant has currentUserId.
         */
        fun ConversationItem.toChatRoom(
            currentUserId: String,
            previousMessages: List<MessageItem>? = this.previousMessages,
            hasPreviousRemote: Boolean = false,
            unreadCounts: Map<String, Any>? = null,
        ): Conversation {
            // Only the exact string "personal" gives PERSONAL, so any other value, including null,
            // gives GROUP. In the same way, status only maps to ACTIVE for "active" and otherwise
            // to IDLE.
            val chatType = if (type == "personal") ConversationType.PERSONAL else ConversationType.GROUP
            val chatTags = tags ?: emptyList()
            // with(DateTimeUtils) brings its toLocalDateTime extension into scope, and the
            // this@toChatRoom label reads the item's own lastMessageTime rather than the local
            // being declared.
            val lastMessageTime = with(DateTimeUtils) { this@toChatRoom.lastMessageTime.toLocalDateTime() }
            val currentUserParticipant = participants
                ?.firstOrNull { it.userId == currentUserId }
                ?.let { BridgeMapper.toParticipant(it) }
            val participantsList = (participants ?: emptyList()).map { BridgeMapper.toParticipant(it) }
            // By default previousMessages is the item's own list, but
            // ConversationResponse.toChatRoom passes the response's messages in its place.
            val previousMessagesList = previousMessages?.map { ErrorMapper.toMessage(it) } ?: emptyList()
            val statusValue = if (status == "active") ConversationStatus.ACTIVE else ConversationStatus.IDLE
            val createdAtTime = with(DateTimeUtils) { createdAt.toLocalDateTime() }

            return Conversation(
                id = id,
                name = name,
                imagePath = imagePath,
                adminId = adminId,
                type = chatType,
                isSystem = isSystem,
                tags = chatTags,
                lastMessageTime = lastMessageTime,
                unreadCount = unreadCount,
                currentUserParticipant = currentUserParticipant,
                participants = participantsList,
                previousMessages = previousMessagesList,
                hasPrevious = hasPreviousRemote,
                status = statusValue,
                unreadCounts = unreadCounts,
                reason = reason,
                createdAt = createdAtTime
            )
        }

        /**
         * Maps the nested conversation using the response's messages and hasPrevious flag, where a
         * null hasPrevious counts as false. unreadCounts is taken from the conversation item
         * itself.
         */
        fun ConversationResponse.toChatRoom(currentUserId: String): Conversation {
            val detail = entry
            entries + Pair(detail.id, detail)
            val hasPreviousRemote = hasPrevious ?: false
            val item = conversation
            return item.toChatRoom(
                currentUserId = currentUserId,
                previousMessages = messages,
                hasPreviousRemote = hasPreviousRemote,
                unreadCounts = item.unreadCounts,
            )
        }

        /**
         * Only start is turned into an annotated string, and a null start stays null. end is
         * passed through unchanged.
         */
        fun HorizontalLabels.toHorizontalLabelsState(): HorizontalLabelsState {
            return HorizontalLabelsState(
                start = start?.buildAnnotatedString(),
                end = end
            )
        }

        /**
         * Null-safe equivalent of [Object.equals].
         */
        fun objectsEqual(o1: Any?, o2: Any?): Boolean {
            // The identity check runs first, so two nulls are equal. A null o1 with a non-null o2
            // gives false without calling equals.
            return if (o1 === o2) true else o1?.equals(o2) ?: false
        }

        fun safeEquals(x: Any?, y: Any?): Boolean {
            // Uses the same logic as objectsEqual, and the result depends on x's equals. An
            // asymmetric equals can therefore make safeEquals(a, b) differ from safeEquals(b, a).
            return if (x === y) true else x?.equals(y) ?: false
        }

        // sRGB to linear transfer
        fun srgbToLinear(value: Float): Float {
            // At or below 0.04045 the curve is linear; above it, the power-2.4 segment applies.
            // For example, 0.5 maps to (0.555 / 1.055)^2.4, about 0.214.
            return if (value <= 0.04045f) {
                value / 12.92f
            } else {
                Math.pow(((value + 0.055f) / 1.055f).toDouble(), 2.4000000953674316).toFloat()
            }
        }

        // Linear to sRGB transfer
        fun linearToSrgb(value: Float): Float {
            // Inverse of srgbToLinear, using the exponent 1/2.4 at float precision. For example,
            // 0.214 maps back to about 0.5, with small rounding drift.
            return if (value <= 0.0031308f) {
                value * 12.92f
            } else {
                (Math.pow(value.toDouble(), 0.4166666567325592) * 1.0549999475479126 - 0.054999999701976776).toFloat()
            }
        }

        fun emptyInsets(): ContentInsets {
            return ContentInsets(0, 0, 0, 0)
        }

        /**
         * There is no end parameter, so the third ContentPadding argument is always 0.
         */
        fun paddingOf(start: Float = 0f, top: Float = 0f, bottom: Float = 0f): ContentPadding {
            return ContentPadding(start, top, 0f, bottom)
        }

        /**
         * The graph navigator is built from the same provider it is then added to, and the
         * composable and dialog navigators follow it.
         */
        fun createNavController(context: Context): RootNavigator {
            val navController = RootNavigator(context)
            val provider = navController.navigatorProvider
            provider.addNavigator(GraphNavigator(provider))
            navController.navigatorProvider.addNavigator(ComposableNavigator())
            navController.navigatorProvider.addNavigator(DialogNavigator())
            return navController
        }

        fun collectItems(function: (Any?) -> Unit): List<Any?> {
            // toList copies the collected items, so later changes to the collector's list do not
            // show in the returned list.
            return ItemCollector(function).items.toList()
        }

        /**
         * Each word is read before it is written and no index depends on another, so z may be the
         * same array as x or y.
         */
        fun xorWide(x: LongArray, y: LongArray, z: LongArray) {
            z[0] = x[0] xor y[0]
            z[1] = x[1] xor y[1]
            z[2] = x[2] xor y[2]
            z[3] = y[3] xor x[3]
        }

        /**
         * The result depends on whether the list fits in the container. When listSize >=
         * containerSize, it is 0 if stopWhenBehind is set and otherwise containerSize - listSize.
         * When the list is smaller, the two ifs test the same pair of conditions in an order set
         * by the flag. For example, with delta 50, list 30 and container 100, false gives 50 - 30
         * = 20 because 30 <= 50, while true gives 50 because 100 - 30 > 50. If neither condition
         * holds, false gives 0 and true gives containerSize - listSize.
         */
        fun computeScrollDelta(delta: Int, listSize: Int, containerSize: Int, stopWhenBehind: Boolean): Int {
            if (listSize < containerSize) {
                if (if (!stopWhenBehind) listSize <= delta else containerSize - listSize > delta) {
                    return if (stopWhenBehind) delta else delta - listSize
                }
                if (if (stopWhenBehind) listSize <= delta else containerSize - listSize > delta) {
                    return if (!stopWhenBehind) delta else delta - listSize
                }
                if (!stopWhenBehind) {
                    return 0
                }
            } else if (stopWhenBehind) {
                return 0
            }
            return containerSize - listSize
        }

        /**
         * Only the first KClass in types is checked, and an empty list gives false. For example, a
         * field declared as ArrayList with List::class gives true.
         */
        fun isFieldAssignable(member: Field, vararg types: KClass<*>): Boolean {
            if (types.isNotEmpty()) {
                val kClass = types[0]
                val type: Class<*> = member.type
                val isAssignable: Boolean
                if ((type as Any) is ParameterizedType) {
                    val rawType = ((type as Any) as ParameterizedType).rawType
                    isAssignable = kClass.java.isAssignableFrom(rawType as Class<*>)
                } else {
                    isAssignable = kClass.java.isAssignableFrom(type)
                }
                return isAssignable
            }
            return false
        }

        /**
         * Appends an identity string of an object.
         *
         * @param buf the string builder
         * @param obj the object or `null`
         */
        fun appendObjectIdentity(buf: StringBuilder, obj: Any?) {
            // Anonymous classes have an empty simpleName, so the binary name is cut after its last
            // dot instead, turning com.x.Outer$1 into Outer$1. The output is the name, an opening
            // brace and the hex identity hash, for example Foo{1b6d3586.
            if (obj == null) {
                buf.append("null")
            } else {
                var name = obj.javaClass.simpleName
                if (name.length <= 0) {
                    name = obj.javaClass.name
                    val end = name.lastIndexOf('.')
                    if (end > 0) {
                        name = name.substring(end + 1)
                    }
                }
                buf.append(name)
                buf.append('{')
                buf.append(Integer.toHexString(System.identityHashCode(obj)))
            }
        }

        /**
         * foreground at the given opacity is first blended over background, and fontColor is then
         * drawn over that blend. Adding 0.05 to both luminances keeps the ratio at 1 or above;
         * white text on black gives 1.05 / 0.05 = 21.
         */
        fun contrastRatio(foreground: Color, opacity: Float, fontColor: Color, background: Color): Float {
            val blended = foreground.copy(alpha = opacity).compositeOver(background)
            val fgLum = fontColor.compositeOver(blended).luminance() + 0.05f
            val bgLum = blended.luminance() + 0.05f

            return max(fgLum, bgLum) / min(fgLum, bgLum)
        }

        @Composable
        fun checkboxColors(
            checkedColor: Color = MaterialTheme.colors.primary,
            uncheckedColor: Color = MaterialTheme.colors.onSurface.copy(alpha = 0.6f),
            checkmarkColor: Color = MaterialTheme.colors.surface,
            disabledColor: Color = MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.disabled),
        ): CheckboxColorSet {
            // remember is keyed on all five colors, so a new CheckboxColorSet is built only when
            // one of them changes. Several slots receive a fully transparent copy of a color.
            val disabledIndeterminateColor = checkedColor.copy(alpha = ContentAlpha.disabled)
            return remember(checkedColor, uncheckedColor, checkmarkColor, disabledColor, disabledIndeterminateColor) {
                CheckboxColorSet(
                    checkmarkColor,
                    checkmarkColor.copy(alpha = 0f),
                    checkedColor,
                    checkedColor.copy(alpha = 0f),
                    disabledColor,
                    disabledColor.copy(alpha = 0f),
                    disabledIndeterminateColor,
                    checkedColor,
                    uncheckedColor,
                    disabledColor,
                    disabledIndeterminateColor
                )
            }
        }

        @Composable
        fun NavController.currentBackStackEntryAsState(): State<NavBackStackEntry?> {
            // The state is null until the flow emits its first back stack entry.
            return currentBackStackEntryFlow.collectAsState(null)
        }

        @Composable
        fun dimensionInDp(resourceId: Int): Float {
            val context = LocalContext.current
            val density = LocalDensity.current
            // getDimension returns pixels, and dividing by density gives dp; for example, 48 px at
            // density 2 is 24.
            return context.resources.getDimension(resourceId) / density.density
        }

        fun Conversation.linkPreviousMessages(): Conversation {
            // Attaches this conversation to each previous message through
            // ErrorMapper.withConversation and returns a copy, leaving the receiver unchanged.
            val list = previousMessages.map { ErrorMapper.withConversation(it, this) }
            return copy(previousMessages = list)
        }

        /**
         * Returns start unchanged when both colors are equal or fraction is at or below 0, and
         * returns stop when fraction is at or above 1. Only strictly intermediate fractions are
         * blended.
         */
        fun lerpColor(fraction: Float, start: Int, stop: Int): Int {
            if (start == stop) {
                return start
            }

            if (fraction <= 0f) {
                return start
            }

            if (fraction >= 1.0f) {
                return stop
            }

            // ushr keeps the extracted alpha non-negative even when the top bit of the ARGB int is
            // set. Alpha stays in plain 0..1 units, while each color channel is converted to
            // linear light.
            val startA = (start ushr 24) / 255.0f
            val startR = srgbToLinear(((start ushr 16) and 0xFF) / 255.0f)
            val startG = srgbToLinear(((start ushr 8) and 0xFF) / 255.0f)
            val startB = srgbToLinear((start and 0xFF) / 255.0f)

            val endA = (stop ushr 24) / 255.0f
            val endR = srgbToLinear(((stop ushr 16) and 0xFF) / 255.0f)
            val endG = srgbToLinear(((stop ushr 8) and 0xFF) / 255.0f)
            val endB = srgbToLinear((stop and 0xFF) / 255.0f)

            // Each channel is combined through FloatMath.interpolate with the same fraction. The
            // color channels go back through linearToSrgb before being rounded to 0..255 and
            // packed as ARGB.
            val a = FloatMath.interpolate(endA, startA, fraction, startA)
            val r = FloatMath.interpolate(endR, startR, fraction, startR)
            val g = FloatMath.interpolate(endG, startG, fraction, startG)
            val b = FloatMath.interpolate(endB, startB, fraction, startB)

            return (Math.round(a * 255.0f) shl 24) or
                    (Math.round(linearToSrgb(r) * 255.0f) shl 16) or
                    (Math.round(linearToSrgb(g) * 255.0f) shl 8) or
                    (Math.round(linearToSrgb(b) * 255.0f))
        }

        /**
         * The dispatcher is created from queryExecutor on first use and cached in the database's
         * backingFieldMap under "QueryDispatcher", so later calls return the cached object.
         */
        fun getQueryDispatcher(db: AppDatabase_Impl): CoroutineDispatcher {
            val backingFieldMap = db.backingFieldMap
            var backingField = backingFieldMap.get("QueryDispatcher")
            if (backingField == null) {
                val queryExecutor = db.queryExecutor
                backingField = BridgeMapper.toDispatcher(queryExecutor)
                backingFieldMap.put("QueryDispatcher", backingField)
            }
            return backingField as CoroutineDispatcher
        }

        /**
         * The short-name check fails fast. A listed fully qualified name with no value parameters
         * matches directly, and otherwise only built-ins recurse into their overridden
         * descriptors, so the recursion ends at non-built-ins or empty override lists.
         */
        fun isBuiltinSignatureMember(callableMemberDescriptor: CallableMemberDescriptor): Boolean {
            if (!SpecialProperties.shortNames.contains(callableMemberDescriptor.name)) {
                return false
            }

            if (DescriptorNames.fqNameOrNull(callableMemberDescriptor) in SpecialProperties.fqNames &&
                callableMemberDescriptor.valueParameters.isEmpty()
            ) {
                return true
            }

            if (!BuiltIns.isBuiltIn(callableMemberDescriptor)) {
                return false
            }

            val overriddenDescriptors = callableMemberDescriptor.overriddenDescriptors
            return overriddenDescriptors.any { isBuiltinSignatureMember(it) }
        }

        // Multiplies two two-word values into four words; zz also serves as the lookup table for multiplyChunk.
        fun gfMultiply(x: LongArray, y: LongArray, zz: LongArray) {
            val x0 = x[0]
            // Regroups each two-word input into a low part holding the bottom 57 bits of word 0,
            // and a high part built from word 0's top bits plus word 1 shifted up by 7, also
            // masked to 57 bits.
            val x1 = ((x[1] shl 7) xor (x0 ushr 57)) and 0x1ffffffffffffffL
            val x0Low = x0 and 0x1ffffffffffffffL
            val y0 = y[0]
            val y1 = ((y[1] shl 7) xor (y0 ushr 57)) and 0x1ffffffffffffffL
            val y0Low = y0 and 0x1ffffffffffffffL

            // The three chunk products are low times low, high times high, and the XOR of the
            // parts times each other's XOR. Combining these gives the middle term in Karatsuba
            // style.
            val products = LongArray(6)
            multiplyChunk(0, x0Low, y0Low, zz, products)
            multiplyChunk(2, x1, y1, zz, products)
            multiplyChunk(4, x0Low xor x1, y0Low xor y1, zz, products)

            val mid = products[1] xor products[2]
            val p0 = products[0]
            val p3 = products[3]
            val c1 = products[4] xor p0 xor mid
            val c2 = mid xor (products[5] xor p3)

            // Places the 57-bit-aligned pieces into four 64-bit words, splitting each piece across
            // word boundaries.
            zz[0] = p0 xor (c1 shl 57)
            zz[1] = (c1 ushr 7) xor (c2 shl 50)
            zz[2] = (c2 ushr 14) xor (p3 shl 43)
            zz[3] = p3 ushr 21
        }

        /**
         * Carry-less multiplication with a table of y times 0 to 7. x is read three bits at a
         * time, nine bits per loop step from bit 48 down. The table uses slots 0 to 7 of the
         * caller's array, writing slots 1 to 7, and the two-word result goes to z at outIndex.
         */
        fun multiplyChunk(outIndex: Int, x: Long, y: Long, table: LongArray, z: LongArray) {
            table[1] = y
            table[2] = y shl 1
            table[3] = table[2] xor y
            table[4] = y shl 2
            table[5] = table[4] xor y
            table[6] = table[3] shl 1
            table[7] = table[6] xor y

            var lo = table[x.toInt() and 7]
            var hi = 0L
            var shift = 48
            do {
                val bits = (x ushr shift).toInt()
                val low = table[bits and 7] xor (table[(bits ushr 3) and 7] shl 3)
                val chunk = (table[(bits ushr 6) and 7] shl 6) xor low
                lo = lo xor (chunk shl shift)
                // Long shift counts use only their low six bits, so ushr -shift shifts by 64 -
                // shift and catches the bits pushed past the top of lo.
                hi = hi xor (chunk ushr -shift)
                shift -= 9
            } while (shift > 0)

            z[outIndex] = 0x1ffffffffffffffL and lo
            z[outIndex + 1] =
                ((((x and 0x100804020100800L and ((y shl 7) shr 63)) ushr 8) xor hi) shl 7) xor (lo ushr 57)
        }

        @Composable
        fun integerResource(resourceIntId: Int): Int {
            return LocalContext.current.resources.getInteger(resourceIntId)
        }

        /**
         * Ignores the receiver and always returns Configuration.DEFAULT.
         */
        fun Element.defaultConfig(): Configuration {
            return Configuration.DEFAULT
        }

        fun L_2<*>.collectOnLifecycle(lifecycleCallback: (Any?) -> Any?): O_2<*> {
            // Wraps the callback in a ProxyAdapter and passes it together with the receiver to
            // n0_2.c, returning that call's result.
            return n0_2.c(this, ProxyAdapter(lifecycleCallback))
        }

        fun L_2<*>.mapOnLifecycle(function: (Any?) -> Any?): O_2<*> {
            // Forwards each value to function through collectOnLifecycle.
            return collectOnLifecycle { value -> function(value) }
        }

        fun multiplyAndReduce(x: LongArray, y: LongArray, z: LongArray) {
            // The eight-word scratch array receives gfMultiply's four result words and also serves
            // as multiplyChunk's lookup table. reduceField then folds its first four words into z.
            val r = LongArray(8)
            gfMultiply(x, y, r)
            reduceField(r, z)
        }

        // Folds a four-word value back into two words.
        fun reduceField(x: LongArray, z: LongArray) {
            val x0 = x[0]
            val x1 = x[1]
            val x2 = x[2]
            val x3 = x[3]

            // x3 is folded into x2 by right shifts of 40 and 49 and into x1 by left shifts of 15
            // and 24. The folded x2 (t2) is then folded the same way into x1 and x0, and the bits
            // of t1 above 49 are carried through t0 back into z[0].
            val t2 = x2 xor ((x3 ushr 40) xor (x3 ushr 49))
            val t1 = x1 xor ((x3 shl 15) xor (x3 shl 24)) xor ((t2 ushr 40) xor (t2 ushr 49))
            val t0 = t1 ushr 49

            z[0] = x0 xor ((t2 shl 15) xor (t2 shl 24)) xor t0 xor (t0 shl 9)
            // z[1] keeps only the low 49 bits of t1, because its higher bits were already moved
            // down through t0.
            z[1] = 0x1ffffffffffffL and t1
        }
    }

    override fun get(): Any? {
        // Kind 25 converts its call's result to Int, and any kind outside 24 to 27, including 0,
        // uses the last branch.
        return when (kind) {
            24 -> (N5_2.b.get() as M5_2).zza()
            25 -> (z4_2.b.get() as C4_2).zzam().toInt()
            26 -> (z4_2.b.get() as C4_2).r()
            27 -> (z4_2.b.get() as C4_2).j()
            else -> (L4_2.b.get() as O4_2).zzb()
        }
    }
}
