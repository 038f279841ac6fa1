/*
 * Gathers static helpers in the companion plus one instance method. The duration helpers pack a
 * span of time into one Long shifted left by one bit: the low bit is 0 for a nanosecond count and
 * 1 for a millisecond count. millisToDuration, durationOfInt and durationOfLong keep nanoseconds
 * when the value fits and fall back to clamped milliseconds otherwise. parseIsoDuration sums an
 * ISO-8601 style string into a Duration, and isInstantApp2 caches its answer in the two companion
 * fields, keyed by application context.
 */
package app.duration

import Ef.c_2
import Hf.b_2
import Hf.f_2
import M3.N_2
import X5.i_2
import android.content.Context
import android.text.Layout
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.internal.measurement.C4_2
import com.google.android.gms.internal.measurement.F4_2
import com.google.android.gms.internal.measurement.I4_2
import com.google.android.gms.internal.measurement.z4_2
import d.n_2
import d.p_2
import u6.C_2
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlin.time.toTimeUnit

public class DurationUtils(val kind: Int) : C_2  {
    public companion object {
        /**
         * The application context that the cached instant-app answer belongs to; isInstantApp2
         * reuses instantAppCache only while it is given this same object.
         */
        @JvmField
        var appContext: Context? = null
        @JvmField
        var instantAppCache: Boolean? = null

        fun packFloats(
            f1: Float,
            f2: Float,
        ): Long {
            val bits1 = (f1.toRawBits().toLong() shl 32)
            // The mask is needed because a negative float has a negative Int bit pattern, and
            // toLong would fill the high 32 bits with ones and overwrite f1.
            val bits2 = (f2.toRawBits().toLong() and 0xFFFFFFFF)
            return (bits1 or bits2)
        }

        // 纳秒值左移一位，最低位为 0
        fun packDurationValue(l: Long): Long {
            return l shl 1
        }

        // 毫秒值左移一位，最低位置 1
        fun packRawNanos(l: Long): Long {
            return (l shl 1) + 1L
        }

        fun millisToDuration(l: Long): Long {
            // Example: l = 5 becomes 5,000,000 ns, packed as 10,000,000; l = 5,000,000,000,000 is
            // outside this range and is packed as milliseconds, 10,000,000,000,001.
            if (-4611686018426L <= l && l < 4611686018427L) {
                val ms = l * 1000000
                return packDurationValue(ms)
            } else {
                return packRawNanos(l.coerceIn(-4611686018427387903L, 4611686018427387903L))
            }
        }

        fun durationOfInt(i: Int, unit: DurationUnit) : Long {
            if (unit > DurationUnit.SECONDS) {
                return durationOfLong(i.toLong(), unit)
            } else {
                // DurationUnit runs from NANOSECONDS up to DAYS, so only SECONDS and finer reach
                // here, where no Int can overflow: Int.MAX_VALUE seconds is about 4.29e18 after
                // packing. Example: 3 SECONDS gives 3,000,000,000 ns, packed as 6,000,000,000.
                val r = DurationUnit.NANOSECONDS.toTimeUnit().convert(i.toLong(), unit.toTimeUnit())
                return packDurationValue(r)
            }
        }

        fun rangeOf(
            resolver: c_2,
            i: Int,
        ): b_2 =
            b_2.e(resolver.a(i), resolver.b(i))

        fun getLineForOffsetAdjusted(
            layout: Layout,
            offset: Int,
            forceEnd: Boolean,
        ): Int {
            if (offset <= 0) {
                return 0
            }

            val textLength = layout.text.length
            if (offset >= textLength) {
                return layout.lineCount - 1
            }

            var line: Int = layout.getLineForOffset(offset)
            val lineStart: Int = layout.getLineStart(line)
            val lineEnd = layout.getLineEnd(line)

            // 偏移量恰在行首或行尾时，按 forceEnd 调整到相邻行
            if (lineStart == offset || lineEnd == offset) {
                if (lineStart == offset) {
                    if (forceEnd) {
                        line -= 1
                    }
                } else {
                    if (!forceEnd) {
                        line += 1
                    }
                }
            }

            return line
        }

        /**
         * Accepts an optional sign, 'P', an optional day count, then after 'T' hours, minutes and
         * seconds, and returns their sum; malformed input throws IllegalArgumentException, or
         * NumberFormatException from the number parsers.
         */
        fun parseIsoDuration(s: String): Duration {
            val len = s.length
            if (len == 0) throw IllegalArgumentException("The string is empty")

            var index = 0
            // The sign applies to the whole sum at the end, so -P1DT2H gives minus 26 hours.
            val negative = when (s[index]) {
                '+' -> {
                    index += 1
                    false
                }

                '-' -> {
                    index += 1
                    true
                }

                else -> false
            }
            if (len <= index) throw IllegalArgumentException("No components")
            if (s[index++] != 'P') throw IllegalArgumentException()
            if (index == len) throw IllegalArgumentException()

            var result = Duration.ZERO
            var prevUnit: DurationUnit? = null
            var timeComponent = false
            while (index < len) {
                if (s[index] == 'T') {
                    if (timeComponent) throw IllegalArgumentException()
                    timeComponent = true
                    if (++index == len) throw IllegalArgumentException()
                    continue
                }

                var nextNumberIndex = index
                // Signs and dots count as part of the number, so a run such as "1-2" reaches
                // toLong and throws NumberFormatException.
                while (nextNumberIndex < s.length && ((s[nextNumberIndex] in '0'..'9') || s[nextNumberIndex] in "+-.")) {
                    nextNumberIndex++
                }

                val component =
                    s.substring(index, nextNumberIndex)
                if (component.isEmpty()) throw IllegalArgumentException()
                index += component.length

                if (index < 0 || index >= s.length) throw IllegalArgumentException("Missing unit for value $component")
                val unitChar = s[index++]

                val unit = if (!timeComponent) {
                    when (unitChar) {
                        'D' -> DurationUnit.DAYS
                        else -> throw IllegalArgumentException("Invalid or unsupported duration ISO non-time unit: $unitChar")
                    }
                } else {
                    when (unitChar) {
                        'H' -> DurationUnit.HOURS
                        'M' -> DurationUnit.MINUTES
                        'S' -> DurationUnit.SECONDS
                        else -> throw IllegalArgumentException("Invalid duration ISO time unit: $unitChar")
                    }
                }
                // Each unit must be strictly smaller than the one before: PT1H30M passes, while
                // PT30M1H and a repeated PT1H2H throw.
                if (prevUnit != null && prevUnit.compareTo(unit) <= 0) {
                    throw IllegalArgumentException("Unexpected order of duration components")
                }
                prevUnit = unit

                val dotIndex = component.indexOf('.')
                // Only seconds take a fraction: PT1.5S adds 1 s as a Long and ".5" as a Double; a
                // dot in another unit, or in first position, makes parseLongSafe throw.
                if (unit == DurationUnit.SECONDS && dotIndex > 0) {
                    val wholePart = component.substring(0, dotIndex)
                    result += parseLongSafe(wholePart).toDuration(unit)
                    val fractionPart = component.substring(dotIndex)
                    val fractionNum = fractionPart.toDouble()
                    result += fractionNum.toDuration(unit)
                } else {
                    result += parseLongSafe(component).toDuration(unit)
                }
            }

            if (negative) result = -result
            return result
        }

        // 在纳秒可表示的范围内按纳秒存储，否则换算为毫秒并截断到上下限
        fun durationOfLong(l: Long, unit: DurationUnit)
        : Long {
            // For MINUTES the bound is 76,861,433, so l = 2 becomes 120,000,000,000 ns, packed as
            // 240,000,000,000.
            val maxNsInUnit = unit.toTimeUnit().convert(4611686018426999999L, DurationUnit.NANOSECONDS.toTimeUnit())
            if (-maxNsInUnit <= l && l <= maxNsInUnit) {
                val nsInUnit = DurationUnit.NANOSECONDS.toTimeUnit().convert(l, unit.toTimeUnit())
                return packDurationValue(nsInUnit)
            } else {
                val ms = DurationUnit.MILLISECONDS.toTimeUnit()
                // TimeUnit.convert saturates at Long.MIN_VALUE or Long.MAX_VALUE on overflow,
                // before the clamp.
                val r = ms.convert(l, unit.toTimeUnit())
                return packRawNanos(r.coerceIn(-4611686018427387903L, 4611686018427387903L))
            }
        }

        /**
         * Over 16 characters after an optional sign, all digits, saturate to Long.MIN_VALUE for
         * '-' or Long.MAX_VALUE otherwise, even when they fit, such as 12345678901234567; other
         * input goes to toLong.
         */
        fun parseLongSafe(str: String) : Long {
            var len = str.length
            var index = 0
            if (len > 0 && str[index] in "+-") {
                index++
                len--
            }
            if (len > 16) {
                for (i in index..str.lastIndex) {
                    val digit = str[i]
                    if (digit !in '0'..'9') {
                        return if (str.startsWith("+")) str.substring(1).toLong() else str.toLong()
                    }
                }
                return if (str[0] == '-') Long.MIN_VALUE else Long.MAX_VALUE
            }
            return if (str.startsWith("+")) str.substring(1).toLong() else str.toLong()
        }

        fun findNestedImplementation(c: Class<*>): Class<*>? {
            return c.declaredClasses.firstOrNull { nested ->
                N_2::class.java.isAssignableFrom(nested)
            }
        }

        /**
         * With no one-parameter constructor, first throws NoSuchElementException; errors raised by
         * newInstance propagate to the caller.
         */
        fun newInstanceWithNullArg(c : Class<*>): Any? {
            val ctr = c.declaredConstructors.first { ctr ->
                ctr.parameterTypes.size == 1
            }
            return ctr.newInstance(null)
        }

        fun observeWithOwner(liveData: n_2, owner: LifecycleOwner, calback: (Any?) -> Any?) {
            liveData.a(owner, p_2(calback, true))
        }

        /**
         * Scans the parallel arrays only up to the shorter one and compares with ==, so null
         * matches null; null means no match or a null value. Example: key "b", keys [a, b, b],
         * values [1, 2] gives "2".
         */
        fun lookupByKey(key: String?, keys: Array<String?>, values: Array<String?>): String? {
            val minSize = minOf(keys.size, values.size)
            for (i in 0..< minSize) {
                if (key == keys[i]) {
                    return values[i]
                }
            }
            return null
        }

        /**
         * 是否为 instantApp
         */
        @Synchronized
        fun isInstantApp2(context: Context): Boolean {
            val applicationContext = context.applicationContext
            // The cache is reused only for the identical (===) application context; any other
            // context forces a fresh answer.
            if (DurationUtils.appContext != null && DurationUtils.instantAppCache != null && DurationUtils.appContext === applicationContext) {
                return DurationUtils.instantAppCache !!
            }
            DurationUtils.instantAppCache = null
            // With i_2.a() true the answer is PackageManager.isInstantApp; otherwise it depends on
            // whether the context's class loader can load the class named below.
            if (i_2.a()) {
                DurationUtils.instantAppCache = applicationContext.packageManager.isInstantApp
            } else {
                try {
                    context.classLoader.loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime")
                    DurationUtils.instantAppCache = true
                } catch (e: ClassNotFoundException) {
                    DurationUtils.instantAppCache = false
                }
            }
            // Storing the context after the answer keeps the pair consistent; the !! cannot fail
            // because both branches set a value.
            DurationUtils.appContext = applicationContext
            return DurationUtils.instantAppCache !!
        }

        fun getParsedString(
            resources: c_2,
            id: Int,
        ): f_2 =
            f_2.d(resources.getString(id))

        fun createFloatState(initiallyValue: Float): MutableFloatState =
            mutableFloatStateOf(initiallyValue)
    }

    /**
     * Only kind 12 reads the F4_2 source and any other kind reads z4_2; either cast throws
     * ClassCastException if the stored value has another type.
     */
    override fun zza(): Any? {
        when (this.kind) {
            12 -> {
                val flag = (F4_2.b.get() as I4_2).zzc()
                return flag
            }

            else -> {
                val flag = (z4_2.b.get() as C4_2).E()
                return flag
            }
        }
    }
}
