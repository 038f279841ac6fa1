/*
 * Companion helpers called statically: they join strings or append a message or map to a buffer,
 * check view-creation arguments, and do one integer scale-and-add step.
 */
package instrumentation

import android.view.LayoutInflater
import android.view.ViewGroup
import java.io.IOException
import kotlin.jvm.internal.Intrinsics

/**
 * String and argument helpers that compiled callers share (the class's Facebook-SDK
 * instrumentation part is left out: board/leftout-data.md).
 */
class FeatureSetupTask(@JvmField val _kind: Int) {

    companion object {
        @JvmStatic
        fun appendErrorMessage(e: IOException, buffer: StringBuilder): String =
            buffer.append(e.message).toString()

        @JvmStatic
        fun concat3(a: String, b: String, c: String): String =
            StringBuilder(a).append(b).append(c).toString()

        @JvmStatic
        fun concat4(a: String, b: String, c: String, d: String): String =
            StringBuilder(a).append(b).append(c).append(d).toString()

        @JvmStatic
        fun appendMapEntry(buffer: StringBuilder, map: Map<*, *>, delimiter: Char): String =
            buffer.append(map).append(delimiter).toString()

        @JvmStatic
        fun checkViewArgs(output: Boolean?, inflater: LayoutInflater?, inflaterName: String?, container: ViewGroup?, containerName: String?): Boolean {
            // A null output throws NullPointerException here, before either argument is checked.
            val booleanValue = output!!
            // Throws with inflaterName in the message when inflater is null, so container is not
            // checked in that case.
            Intrinsics.checkNotNullParameter(inflater, inflaterName)
            Intrinsics.checkNotNullParameter(container, containerName)
            return booleanValue
        }

        @JvmStatic
        fun scaleAndOffset(i: Int, i2: Int, i3: Int, i4: Int): Int =
            i * i2 / i3 + i4
    }
}
