package instrumentation

import androidx.compose.runtime.a_2
import androidx.navigation.d_2
import appsdk.Features
import appsdk.Instrumentation
import collections.CollectionUtils
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import app.graph.callback.SuccessResponseHandler
import errorreports.ErrorReportFilter
import app.util.ordering.ItemRef
import app.util.ordering.NullableLongComparator
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import kotlin.jvm.internal.Intrinsics
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider
import org.json.JSONArray
import app.bridge.AppContextHolder
import requests.Request
import requests.RequestHook
import requests.RequestWrapper
import requests.WrappedRequest
import sdkcore.FeatureFlags
import sdkcore.SdkUtils
import ui.ComposeScope

/**
 * A _kind of 2 uploads stored error reports, and any other value only turns on
 * Instrumentation.reportUploadEnabled.
 */
class ErrorReportUploader(@JvmField val _kind: Int) : FeatureFlags.Listener, RequestHook, Continuation<Any?, Any?> {

    override fun wrapRequest(request: Request): WrappedRequest =
        RequestWrapper.wrap(request, RequestHook.Kind.Alternate.INSTANCE)

    override fun onEnabledChanged(enabled: Boolean) {
        when (_kind) {
            2 -> {
                if (enabled) {
                    if (Features.isEnabled() && !SdkUtils.isRestricted()) {
                        val appContext = AppContextHolder.getReportDir()
                        val files: Array<File> = if (appContext == null) emptyArray() else appContext.listFiles(ErrorReportFilter())
                        val files2: MutableList<ItemRef> = ArrayList()
                        for (it in files) {
                            val itemRef = ItemRef()
                            itemRef.name = it.name
                            // If the JSON cannot be read, the fields stay unset and the file is
                            // dropped below.
                            val fromFile = AppContextHolder.readJson(itemRef.name)

                            if (fromFile != null) {
                                // optLong falls back to 0, so once the JSON is read the timestamp
                                // is never null. A missing timestamp is kept as 0.
                                itemRef.timestamp = fromFile.optLong("timestamp", 0L)
                                itemRef.errorMessage = fromFile.optString("error_message", null)
                            }

                            // In practice, only the error message and a readable file decide
                            // whether an entry is kept.
                            if (itemRef.errorMessage != null && itemRef.timestamp != null) {
                                files2.add(itemRef)
                            }
                        }
                        // The sort runs before the cut to 1000, so the comparator decides which
                        // reports are sent.
                        CollectionUtils.sortWith(files2, NullableLongComparator())
                        val jSONArray = JSONArray()
                        // at most 1000 reports are sent
                        for (i in files2.indices) {
                            // Only indices 0 to 999 are put into the array.
                            if (i >= 1000) {
                                break
                            }
                            jSONArray.put(files2[i])
                        }
                        // The handler receives the whole sorted list, including entries past the
                        // first 1000.
                        AppContextHolder.sendReports("error_reports", jSONArray, SuccessResponseHandler(files2, 1))
                    }
                }
            }
            else -> {
                if (enabled) {
                    Instrumentation.reportUploadEnabled = true
                }
            }
        }
    }

    /**
     * The task is ignored, and the result is always -1.
     */
    override fun then(task: Task<Any?>): Any? = -1

    companion object {
        @JvmStatic
        fun resetAndGet(composer: a_2, condition: Boolean, key: Int): Any? {
            // These calls run in this order before the result is read.
            composer.V(condition)
            composer.L(key)
            return composer.f()
        }

        @JvmStatic
        fun appendErrorMessage(e: Exception, buffer: StringBuilder): String =
            buffer.append(e.message).toString()

        @JvmStatic
        fun measureSum(a: Int, b: Int, c: Int, d: Int, offset: Int): Int =
            AutocompleteAddressViewModel.combine(a + b + c, d) + offset

        @JvmStatic
        fun putTwoEntries(value: Int, map: HashMap<String, Int>, name: String, value2: Int, scale: String) {
            // If name equals scale, value2 overwrites value.
            map[name] = value
            map[scale] = value2
        }

        @JvmStatic
        fun checkNavArgs(key: Number, composer: ComposeScope?, composerAccess: String?, screen: d_2?, screenAccess: String?) {
            key.toInt()
            Intrinsics.checkNotNullParameter(composer, composerAccess)
            Intrinsics.checkNotNullParameter(screen, screenAccess)
        }

        @JvmStatic
        fun buildStringBuilder(a: String, b: String, c: String): StringBuilder =
            StringBuilder(a).append(b).append(c)

        @JvmStatic
        fun appendAndRegister(prefix: String, category: String, algorithm: String, buffer: StringBuilder, provider: ConfigurableProvider) {
            // The text is appended to whatever the buffer already holds. For example, an empty
            // buffer with "A" and "B" registers "AB".
            buffer.append(prefix)
            buffer.append(category)
            provider.addAlgorithm(algorithm, buffer.toString())
        }
    }
}
