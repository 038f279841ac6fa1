/*
 * Gathers unrelated helpers around one small factory object. An instance, chosen by `kind`, either
 * builds a fresh concurrent sorted map or reads one of several settings. All other helpers live in
 * the companion with `@JvmStatic`, so Java callers reach them as static methods. They cover
 * overflow-checked and floor arithmetic, bit packing, byte/short array conversion and comparison,
 * digest identifiers, flat key/value array edits, lenient formatting, Android context and view
 * lookups, and running database callables on dispatchers. The only shared state is the transaction
 * dispatcher that `executeInTransaction` caches inside the database object; no helper needs
 * another to be called first.
 */
package app.support

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.os.CancellationSignal
import android.view.View
import android.view.inputmethod.ExtractedText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.hilt.navigation.compose.hiltViewModel
import asn1.AsnNull
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable
import com.google.android.gms.internal.measurement.A5_2
import com.google.android.gms.internal.measurement.B5_2
import com.google.android.gms.internal.measurement.C4_2
import com.google.android.gms.internal.measurement.J4_2
import com.google.android.gms.internal.measurement.K4_2
import com.google.android.gms.internal.measurement.O5_2
import com.google.android.gms.internal.measurement.R5_2
import com.google.android.gms.internal.measurement.h0_2
import com.google.android.gms.internal.measurement.z4_2
import dbutil.QueryDispatchers
import digests.Sha1Digest
import digests.Sha224Digest
import digests.Sha256Digest
import digests.Sha384Digest
import digests.Sha512Digest
import dispatch.Resumption
import app.di.map.InstanceFactory
import flow.BlockFlow
import geometry.Bounds
import geometry.PackedOffset
import input.FieldValue
import it.rallenex.rallenex.data.source.database.AppDatabase_Impl
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.AbstractCollection
import java.util.Locale
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentSkipListMap
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.coroutines.Continuation
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import nist.NistIdentifiers
import node.NodeLookups
import node.TreeNode
import objects.FieldsStringBuilder
import oiw.OiwIdentifiers
import org.bouncycastle.crypto.p_2
import ranges.TextRanges
import room.QueryFlowBlock
import room.TransactionElement
import screen.ScreenAction
import screen.ScreenViewModel
import scroll.ChildBounds
import scroll.DefaultIntoViewParent
import scroll.IntoViewKeys
import scroll.IntoViewParent
import supplier.ValueSupplier
import traversal.Ancestors
import ui.ScreenContent
import x509.AlgorithmIdentifier

/**
 * `kind` is fixed at construction and only changes which branch `zza` takes; `create` ignores it.
 */
class AppUtils(@JvmField val kind: Int) : InstanceFactory, ValueSupplier {

    /**
     * Each call returns a new empty map, so callers never share one; keys must be mutually
     * comparable because the map keeps them sorted.
     */
    override fun create(): Any {
        return ConcurrentSkipListMap<Any, Any>()
    }

    // Reads the measurement setting selected by kind.
    override fun zza(): Any {
        // Kinds 18 to 21 each pick a specific source, and every other value, including negatives,
        // falls through to the last branch.
        return when (kind) {
            18 -> (K4_2.b.get() as J4_2).zzd()
            19 -> (z4_2.b.get() as C4_2).zzk().toInt()
            20 -> (B5_2.b.get() as A5_2).zzf()
            21 -> (z4_2.b.get() as C4_2).v()
            else -> (O5_2.b.get() as R5_2).zzc()
        }
    }

    companion object {

        /**
         * Both null gives true, and exactly one null gives false; otherwise equality is decided by
         * `other.equals(c)`, so the result follows the argument's `equals`.
         */
        @JvmStatic
        fun equalsNullable(c: Comparable<Any?>?, other: Any?): Boolean {
            if (other == null) {
                return c == null
            }
            if (c == null) {
                return false
            }
            return other == c
        }

        @JvmStatic
        fun compareLongs(x: Long, y: Long): Int {
            if (x < y) return -1
            if (x > y) return +1
            return 0
        }

        // Packs x into the high and y into the low 32 bits.
        @JvmStatic
        fun packInts(x: Int, y: Int): Long {
            // Masking `y` with 0xFFFFFFFF stops a negative `y` from sign-extending over the high
            // word: x=1, y=-1 gives 0x00000001FFFFFFFF, while x=-1, y=1 gives 0xFFFFFFFF00000001.
            return x.toLong() shl 32 or
                    (y.toLong() and 4294967295L)
        }

        @JvmStatic
        fun packFloatPair(r: Long): Long {
            // Both halves of the packed offset are rounded to the nearest int with `Math.round`
            // before packing, so 2.5 becomes 3 and -2.5 becomes -2.
            val x: Int = Math.round(PackedOffset.xOf(r))
            val y: Int = Math.round(PackedOffset.yOf(r))
            return packInts(x, y)
        }

        // Five-bit slice of the hash at the given shift.
        @JvmStatic
        fun indexSegment(hash: Int, shift: Int): Int {
            // Results fall in 0..31; for example, hash 0b1100101 with shift 5 drops the low five
            // bits and leaves 3.
            return hash shr shift and 0x1f
        }

        @JvmStatic
        fun matchEntireOrThrow(regex: Regex, input: CharSequence): MatchResult {
            // The message is built before matching, even when the match succeeds; the whole input
            // must match, not just a prefix.
            val message = "invalid path $input for $regex"
            return regex.matchEntire(input) ?: throw IllegalArgumentException(message)
        }

        @JvmStatic
        fun ignoreCaseRegex(pattern: String): Regex {
            return Regex(pattern, RegexOption.IGNORE_CASE)
        }

        @JvmStatic
        fun checkNotNullArgument(value: Any?, name: String) {
            if (value == null) {
                throw NullPointerException("$name must not be null")
            }
        }

        @JvmStatic
        fun dotRowColumn(m1: FloatArray, row: Int, m2: FloatArray, column: Int): Float {
            // Reads both arrays as 4×4 matrices stored row by row, so `row * 4` is where the row
            // starts in `m1` and `column`, `column + 4`, `column + 8` and `column + 12` step down
            // a column of `m2`; the result is element (row, column) of `m1 × m2`.
            val index = row * 4
            val first = m1[index] * m2[column]
            val second = m1[index + 1] * m2[4 + column] + first
            val third = m1[index + 2] * m2[8 + column] + second
            return m1[index + 3] * m2[12 + column] + third
        }

        @JvmStatic
        fun shortsToBytes(shorts: ShortArray): ByteArray {
            val bytes = ByteArray(shorts.size)
            for (i in shorts.indices) {
                // `toByte` keeps the low eight bits, so 255 becomes -1 and 256 becomes 0.
                bytes[i] = shorts[i].toByte()
            }
            return bytes
        }

        @JvmStatic
        fun bytesToShorts(bytes: ByteArray): ShortArray {
            val shorts = ShortArray(bytes.size)
            for (i in bytes.indices) {
                // Masking with 0xFF reads each byte as unsigned, so -1 becomes 255; bytes
                // round-trip through `shortsToBytes`.
                shorts[i] = (bytes[i].toInt() and 0xFF).toShort()
            }
            return shorts
        }

        @JvmStatic
        fun shortsToBytes2d(input: Array<ShortArray>): Array<ByteArray> {
            // The first row sets the column count and the inner loop range, so an empty outer
            // array throws here, and shorter later rows throw during copying.
            val columns = input[0].size
            val bytes: Array<ByteArray> =
                Array(input.size) { ByteArray(columns) }
            for (i in input.indices) {
                for (j in input[0].indices) {
                    val number: Short = input[i][j]
                    bytes[i][j] = number.toByte()
                }
            }
            return bytes
        }

        @JvmStatic
        fun bytes2dToShorts(input: Array<ByteArray>): Array<ShortArray> {
            val columns = input[0].size
            val shorts: Array<ShortArray> =
                Array(input.size) { ShortArray(columns) }
            for (i in input.indices) {
                for (j in input[0].indices) {
                    shorts[i][j] = (input[i][j].toInt() and 0xFF).toShort()
                }
            }
            return shorts
        }

        @JvmStatic
        fun shorts3dToBytes(input: Array<Array<ShortArray>>): Array<Array<ByteArray>> {
            // Row and column counts come from `input[0]` and `input[0][0]`, so every block and row
            // must share those sizes; an empty input throws.
            val first = input[0]
            val rows = first.size
            val columns = first[0].size
            val bytes: Array<Array<ByteArray>> =
                Array(input.size) { Array(rows) { ByteArray(columns) } }
            for (i in input.indices) {
                for (j in input[0].indices) {
                    for (k in input[0][0].indices) {
                        val number: Short = input[i][j][k]
                        bytes[i][j][k] = number.toByte()
                    }
                }
            }
            return bytes
        }

        @JvmStatic
        fun bytes3dToShorts(input: Array<Array<ByteArray>>): Array<Array<ShortArray>> {
            // Mirrors `shorts3dToBytes`: sizes come from the first block and first row, and each
            // byte is read as unsigned 0..255.
            val first = input[0]
            val rows = first.size
            val columns = first[0].size
            val shorts: Array<Array<ShortArray>> =
                Array(input.size) { Array(rows) { ShortArray(columns) } }
            for (i in input.indices) {
                for (j in input[0].indices) {
                    for (k in input[0][0].indices) {
                        shorts[i][j][k] = (input[i][j][k].toInt() and 0xFF).toShort()
                    }
                }
            }
            return shorts
        }

        @JvmStatic
        fun arraysEqual(a: ShortArray, b: ShortArray): Boolean {
            // Past the length check, every element is examined even after a mismatch, because
            // `and` does not short-circuit. The running time depends only on length, not on where
            // the arrays differ.
            if (a.size != b.size) {
                return false
            }
            var equals = true
            for (i in a.size - 1 downTo 0) {
                equals = equals and (a[i] == b[i])
            }
            return equals
        }

        @JvmStatic
        fun arraysEqual2d(a: Array<ShortArray>, b: Array<ShortArray>): Boolean {
            if (a.size != b.size) {
                return false
            }
            var equals = true
            // Row length differences are caught inside `arraysEqual`, which returns false for
            // them, and the loop still visits every row.
            for (i in a.size - 1 downTo 0) {
                equals = equals and arraysEqual(a[i], b[i])
            }
            return equals
        }

        @JvmStatic
        fun digestIdentifier(digestName: String): AlgorithmIdentifier {
            // Matching is exact and case-sensitive, so "sha-256" throws. Only the SHA-1 identifier
            // carries an explicit ASN.1 NULL parameter; the SHA-2 identifiers are built without
            // parameters.
            return when (digestName) {
                "SHA-1" -> AlgorithmIdentifier(OiwIdentifiers.idSha1, AsnNull.instance)
                "SHA-224" -> AlgorithmIdentifier(NistIdentifiers.idSha224)
                "SHA-256" -> AlgorithmIdentifier(NistIdentifiers.idSha256)
                "SHA-384" -> AlgorithmIdentifier(NistIdentifiers.idSha384)
                "SHA-512" -> AlgorithmIdentifier(NistIdentifiers.idSha512)
                else -> throw IllegalArgumentException("unrecognised digest algorithm: $digestName")
            }
        }

        @JvmStatic
        fun createDigest(digestIdentifier: AlgorithmIdentifier): p_2 {
            // Only the algorithm OID is compared, never the parameters, so every identifier made
            // by `digestIdentifier` maps back to a digest of the same name.
            return when {
                digestIdentifier.algorithm.sameAs(OiwIdentifiers.idSha1) -> Sha1Digest()
                digestIdentifier.algorithm.sameAs(NistIdentifiers.idSha224) -> Sha224Digest()
                digestIdentifier.algorithm.sameAs(NistIdentifiers.idSha256) -> Sha256Digest()
                digestIdentifier.algorithm.sameAs(NistIdentifiers.idSha384) -> Sha384Digest()
                digestIdentifier.algorithm.sameAs(NistIdentifiers.idSha512) -> Sha512Digest()
                else -> throw IllegalArgumentException("unrecognised OID in digest algorithm identifier: ${digestIdentifier.algorithm}")
            }
        }

        @Composable
        @JvmStatic
        fun ViewModelContent() {
            val viewModel: ScreenViewModel = hiltViewModel()
            // Keying `remember` on the view model makes the action object survive recomposition
            // and be rebuilt only when a different view model instance arrives.
            val onAction = remember(viewModel) { ScreenAction(viewModel) }
            ScreenContent(onAction, null, null)
        }

        @JvmStatic
        fun findApplication(context: Context): Application {
            if (context is Application) {
                return context
            }
            var currentContext: Context? = context
            // Follows the `baseContext` chain until it finds an Application or reaches a context
            // that is not a wrapper. The loop ends there and falls through to the exception.
            while (currentContext is ContextWrapper) {
                currentContext = currentContext.baseContext
                if (currentContext is Application) {
                    return currentContext
                }
            }
            throw IllegalStateException(
                "Could not find an Application in the given context: $context"
            )
        }

        @JvmStatic
        fun FieldValue.toExtractedText(): ExtractedText {
            // Reports the whole field as the extracted text. Under the `ExtractedText` contract, a
            // `partialStartOffset` of -1 marks this as full content rather than a changed range.
            return ExtractedText().apply {
                text = this@toExtractedText.content.text
                startOffset = 0
                partialStartOffset = -1
                partialEndOffset = this@toExtractedText.content.text.length
                selectionStart = TextRanges.startOf(this@toExtractedText.selection)
                selectionEnd = TextRanges.endOf(this@toExtractedText.selection)
                flags =
                    if (!this@toExtractedText.content.text.contains('\n')) 0x1 else 0x0
            }
        }

        // Division that rounds towards negative infinity.
        @JvmStatic
        fun Long.floorDivide(two: Long): Long {
            // For a negative dividend, adding one before dividing and then subtracting one turns
            // truncation into flooring: -3 floorDivide 2 gives (-2)/2 - 1 = -2, and -4 floorDivide
            // 2 gives -1 - 1 = -2.
            return if (this >= 0L) this / two else (this + 1L) / two - 1L
        }

        @JvmStatic
        fun Int.floorMod(two: Int): Int {
            // Adding the divisor lifts a negative remainder into range, so -3 floorMod 2 gives (-1
            // + 2) % 2 = 1, while 3 floorMod 2 stays 1.
            return (this % two + two) % two
        }

        @JvmStatic
        fun floorMod(divisor: Int, value: Long): Int {
            val longDivisor = divisor.toLong()
            // The remainder's magnitude is below `divisor`, so narrowing to Int cannot lose bits:
            // divisor 7, value -10 gives (-3 + 7) % 7 = 4.
            return ((value % longDivisor + longDivisor) % longDivisor).toInt()
        }

        @JvmStatic
        suspend fun TreeNode.awaitLayout(bounds: Bounds?) {
            // A detached node returns without doing anything, so the coordinate lookup below runs
            // only on attached nodes.
            if (!this.baseNode().isAttached) {
                return
            }

            val coordinates = NodeLookups.requireCoordinates(this)

            val parent = if (!this.baseNode().isAttached) {
                null
            } else {
                // Uses the nearest ancestor registered under `parentKey`; when none exists, a
                // default parent built from this node handles the request.
                Ancestors.find(this, IntoViewKeys.parentKey) as IntoViewParent?
                    ?: DefaultIntoViewParent(this)
            } ?: return

            // The caller's `bounds` passes through unchanged, null included, together with the
            // node's own coordinates.
            parent.bringChildIntoView(
                coordinates,
                ChildBounds(0, bounds, coordinates)
            )
        }

        @JvmStatic
        fun simpleNameOf(parcelable: AbstractSafeParcelable): FieldsStringBuilder {
            return FieldsStringBuilder(parcelable.javaClass.simpleName)
        }

        @JvmStatic
        fun isContinuationByte(b: Byte): Boolean {
            // Compares the signed byte, so bytes 0x80 through 0xBF (signed -128 to -65) give
            // false, and every other byte gives true.
            return b > -65
        }

        @JvmStatic
        fun runCoroutine(
            function: Function2<Any?, Continuation<Any?>, Any?>,
            receiver: Any?,
            completion: Continuation<Any?>
        ) {
            try {
                // The wrapped coroutine is started by resuming it with `Unit`.
                Resumption.resumeCancellable(h0_2.t(h0_2.j(function, receiver, completion)), Unit, null)
            } catch (exception: Throwable) {
                // Any failure during startup is delivered to `completion` and then rethrown, so
                // both the continuation and the direct caller see the same exception.
                completion.resumeWith(Result.failure(exception))
                throw exception
            }
        }

        @JvmStatic
        fun String.lenientFormat(vararg arrayOfObject: Any?): String {
            @Suppress("UNCHECKED_CAST")
            val args = arrayOfObject as Array<Any?>
            for (i in args.indices) {
                val obj: Any? = args[i]
                args[i] = if (obj == null) {
                    "null"
                } else {
                    try {
                        obj.toString()
                    } catch (e: Exception) {
                        // A failing `toString` is replaced by "<ClassName@hexIdentityHash threw
                        // ExceptionClass>" and logged at WARNING, so formatting itself never
                        // throws from an argument.
                        val str = obj.javaClass.name + '@' + Integer.toHexString(
                            System.identityHashCode(obj)
                        )
                        Logger.getLogger("com.google.common.base.Strings").logp(
                            Level.WARNING, "com.google.common.base.Strings", "lenientToString",
                            "Exception during lenientFormat for $str", e
                        )
                        "<$str threw ${e.javaClass.name}>"
                    }
                }
            }

            // Capacity guesses 16 characters per argument plus the template length.
            val stringBuilder = StringBuilder(args.size * 16 + length)
            var m = 0
            var i = 0
            while (i < args.size) {
                // Only the exact sequence "%s" is replaced, in order, one argument each. "a %s b
                // %s" with one argument gives "a 1 b %s"; other % sequences stay as written.
                val j: Int = indexOf("%s", startIndex = m)
                if (j == -1) break
                stringBuilder.append(this, m, j)
                stringBuilder.append(args[i])
                m = j + 2
                i++
            }
            stringBuilder.append(this, m, length)
            // Leftover arguments go in brackets after the template: "x %s" with 1, 2, 3 gives "x 1
            // [2, 3]".
            if (i < args.size) {
                stringBuilder.append(" [")
                stringBuilder.append(args[i])
                i++
                while (i < args.size) {
                    stringBuilder.append(", ")
                    stringBuilder.append(args[i])
                    i++
                }
                stringBuilder.append(']')
            }
            return stringBuilder.toString()
        }

        @JvmStatic
        fun Int.checkedAdd(rhs: Int): Int {
            val result = this + rhs
            // Overflow happened when both operands share a sign and the result's sign differs:
            // Int.MAX_VALUE + 1 wraps to Int.MIN_VALUE and throws.
            if ((this xor result) < 0 && (this xor rhs) >= 0) {
                throw ArithmeticException("Addition overflows an int: $this + $rhs")
            }
            return result
        }

        @JvmStatic
        fun Long.checkedToInt(): Int {
            if (this > Int.MAX_VALUE || this < Int.MIN_VALUE) {
                throw ArithmeticException("Calculation overflows an int: $this")
            }
            return this.toInt()
        }

        @JvmStatic
        fun Int.checkedDecrement(): Int {
            val result = this - 1
            // `this xor 1` is negative only for negative receivers, so this throws only when a
            // negative value wraps to positive, which happens only for Int.MIN_VALUE.
            if ((this xor result) < 0 && (this xor 1) < 0) {
                throw ArithmeticException("Subtraction overflows an int: $this - 1")
            }
            return result
        }

        @JvmStatic
        fun Int.checkedMultiply(rhs: Long): Long {
            // -1 is handled apart because negating Long.MIN_VALUE overflows, while 0 and 1 return
            // directly without a division.
            if (this == -1) {
                if (rhs == Long.MIN_VALUE) {
                    throw ArithmeticException("Multiplication overflows a long: $rhs * $this")
                }
                return -rhs
            } else if (this == 0) {
                return 0
            } else if (this == 1) {
                return rhs
            } else {
                val result = rhs * this
                // Dividing back detects lost high bits: rhs = Long.MAX_VALUE with receiver 2 wraps
                // to -2, and -2 / 2 is -1, not rhs, so it throws.
                if (result / this != rhs) {
                    throw ArithmeticException("Multiplication overflows a long: $rhs * $this")
                }
                return result
            }
        }

        @JvmStatic
        fun checkedMultiplyLong(lhs: Long, rhs: Long): Long {
            if (rhs == 1L) {
                return lhs
            } else if (lhs == 1L) {
                return rhs
            } else if (lhs == 0L || rhs == 0L) {
                return 0L
            } else {
                val result = lhs * rhs
                // The division check alone misses Long.MIN_VALUE × -1: the product wraps to
                // Long.MIN_VALUE, and dividing that by -1 wraps back to `lhs`, so both orders are
                // tested explicitly.
                if (result / rhs != lhs
                    || (lhs == Long.MIN_VALUE && rhs == -1L)
                    || (rhs == Long.MIN_VALUE && lhs == -1L)
                ) {
                    throw ArithmeticException("Multiplication overflows a long: $lhs * $rhs")
                }
                return result
            }
        }

        @JvmStatic
        fun checkedAddLong(lhs: Long, rhs: Long): Long {
            val result = lhs + rhs
            // Same sign rule as `checkedAdd`: Long.MAX_VALUE + 1 throws, while adding operands of
            // opposite sign never throws.
            if ((lhs xor result) < 0 && (lhs xor rhs) >= 0) {
                throw ArithmeticException("Addition overflows a long: $lhs + $rhs")
            }
            return result
        }

        @JvmStatic
        fun checkedSubtractLong(lhs: Long, rhs: Long): Long {
            val result = lhs - rhs
            // Subtraction can overflow only when the operands differ in sign and the result's sign
            // departs from `lhs`: Long.MIN_VALUE - 1 throws.
            if ((lhs xor result) < 0 && (lhs xor rhs) < 0) {
                throw ArithmeticException("Subtraction overflows a long: $lhs - $rhs")
            }
            return result
        }

        @JvmStatic
        fun <T> convert(list: ArrayList<T>): List<T> = when (list.size) {
            0 -> emptyList()
            1 -> listOf(list.first())
            else -> {
                list.trimToSize()
                list
            }
        }

        @JvmStatic
        fun <T> AbstractCollection<T>.addIfNotNull(elem: T?) {
            if (elem != null) this.add(elem)
        }

        @JvmStatic
        fun <K, V> insertPair(arr: Array<Any?>, index: Int, k: K, v: V): Array<Any?> {
            // Inserts a key then a value at `index`, shifting the tail right by two: [a, b, c, d]
            // with index 2 gives [a, b, k, v, c, d]. `index` must lie in 0..size.
            return arr.copyOf(arr.size + 2).apply {
                System.arraycopy(arr, 0, this, 0, index)
                System.arraycopy(arr, index, this, index + 2, arr.size - index)
                this[index] = k
                this[index + 1] = v
            }
        }

        @JvmStatic
        fun removePair(index: Int, arr: Array<Any?>): Array<Any?> {
            // Removes the two slots at `index` and `index + 1`: [a, b, c, d] with index 0 gives
            // [c, d]. `index` must be at most size - 2.
            return arr.copyOf(arr.size - 2).apply {
                System.arraycopy(arr, 0, this, 0, index)
                System.arraycopy(arr, index + 2, this, index, arr.size - index - 2)
            }
        }

        // Index 0 of groupValues is the whole match, so capture groups start at 1.
        @JvmStatic
        fun getGroupValue(match: MatchResult, group: Int): String {
            // `group` is zero-based over capture groups, so 0 returns the first parenthesised
            // group; a group past the last one throws.
            return match.groupValues[group + 1]
        }

        @JvmStatic
        fun createFlow(
            db: AppDatabase_Impl,
            tableNames: Array<String>,
            callable: Callable<*>
        ): BlockFlow<Any?> {
            // The flow is built around the database, the watched table names and the query
            // callable; the final constructor argument is null.
            val block = QueryFlowBlock(db, tableNames, callable, null)
            return BlockFlow(block)
        }

        @JvmStatic
        suspend fun <R> executeQuery(
            db: AppDatabase_Impl,
            signal: CancellationSignal,
            callable: Callable<R>
        ): R {
            // When this condition holds, the callable runs at once on the calling thread, with no
            // dispatcher switch and no cancellation hook.
            if (db.m() && db.h().P().i0()) {
                return callable.call()
            }
            // The transaction element is looked up but not used.
            coroutineContext[TransactionElement.KEY]
            val dispatcher = QueryDispatchers.of(db)
            return suspendCancellableCoroutine { continuation ->
                val job = GlobalScope.launch(dispatcher) {
                    try {
                        continuation.resume(callable.call())
                    } catch (exception: Throwable) {
                        continuation.resumeWithException(exception)
                    }
                }
                // Cancelling the waiting coroutine cancels both the signal passed in and the
                // launched job.
                continuation.invokeOnCancellation {
                    signal.cancel()
                    job.cancel()
                }
            }
        }

        @JvmStatic
        suspend fun <R> executeInTransaction(
            db: AppDatabase_Impl,
            callable: Callable<R>
        ): R {
            if (db.m() && db.h().P().i0()) {
                return callable.call()
            }
            // The transaction element is looked up but not used.
            coroutineContext[TransactionElement.KEY]
            // The dispatcher is created once and cached in the database's map under
            // "TransactionDispatcher", so later calls reuse it.
            val backingFields = db.k
            var dispatcher = backingFields["TransactionDispatcher"]
            if (dispatcher == null) {
                // Without an executor, this throws `UninitializedPropertyAccessException` rather
                // than falling back to another thread.
                val executor = db.c
                    ?: throw UninitializedPropertyAccessException(
                        "lateinit property internalTransactionExecutor has not been initialized"
                    )
                dispatcher = executor.asCoroutineDispatcher()
                backingFields["TransactionDispatcher"] = dispatcher
            }
            // The callable runs on the cached dispatcher, and its result or exception returns to
            // the caller.
            return withContext(dispatcher as CoroutineDispatcher) {
                callable.call()
            }
        }

        @JvmStatic
        fun View.findFragment(): Fragment {
            // Throws `IllegalStateException` when the lookup finds no fragment for this view.
            return FragmentManager.C(this)
                ?: throw IllegalStateException("View $this does not have a Fragment set")
        }
    }
}
