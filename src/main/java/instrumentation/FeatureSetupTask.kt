package instrumentation

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import appsdk.Features
import appsdk.Instrumentation
import appsdk.InstrumentationBatch
import appsdk.InstrumentationTask
import binding.ListBinder
import com.facebook.GraphRequest
import com.google.android.gms.internal.ads.HI
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import app.belvera.BelveRa
import crashhandling.CrashHandler
import crashreports.CrashReport
import app.graph.callback.SuccessResponseHandler
import crypto.AlgorithmSpec
import app.diagnostics.files.AnalysisLogFileFilter
import it.rallenex.design.view.LifecycleRecyclerView
import java.io.File
import java.io.IOException
import kotlin.jvm.internal.Intrinsics
import markup.xml.AttributeKey
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider
import org.json.JSONException
import org.json.JSONObject
import org.xml.sax.Attributes
import app.bridge.AppContextHolder
import requests.Request
import requests.RequestHook
import requests.RequestWrapper
import requests.WrappedRequest
import sdkcore.Batches
import sdkcore.FeatureFlags
import sdkcore.SdkUtils
import styling.TextStyle
import threadguard.ThreadGuard
import viewer.ArticleViewerConfig

/**
 * The value of _kind picks the behaviour: 3 sets up crash handling and report upload, and any
 * other value only marks Instrumentation as initialized.
 */
class FeatureSetupTask(@JvmField val _kind: Int) : FeatureFlags.Listener, RequestHook,
    Continuation<Any?, Any?> {

    override fun wrapRequest(request: Request): WrappedRequest =
        RequestWrapper.wrap(request, RequestHook.Kind.Default.INSTANCE)

    override fun onEnabledChanged(enabled: Boolean) {
        when (_kind) {
            3 -> {
                if (enabled) {
                    // The lock covers both the send and the check-then-install, so concurrent
                    // calls cannot install two handlers.
                    synchronized(CrashHandler.lock) {
                        if (Features.isEnabled()) {
                            CrashHandler.Reports.send()
                        }
                        // The null check keeps the default handler from being wrapped more than
                        // once.
                        if (CrashHandler.installed == null) {
                            // The previous handler is handed to the new one, so the existing
                            // handler is not simply dropped.
                            val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
                            val handler = CrashHandler(previousHandler)
                            CrashHandler.installed = handler
                            Thread.setDefaultUncaughtExceptionHandler(handler)
                        }
                    }
                    if (FeatureFlags.isEnabled(FeatureFlags.Flag.CrashShield)) {
                        ArticleViewerConfig.enabled = true
                        if (Features.isEnabled() && !SdkUtils.isRestricted()) {
                            val reportDir = AppContextHolder.getReportDir()
                            // A missing report directory, or a null result from listFiles, both
                            // give an empty array. No requests are built in that case.
                            val files: Array<File> = if (reportDir == null) {
                                arrayOf()
                            } else {
                                reportDir.listFiles(AnalysisLogFileFilter(1)) ?: arrayOf()
                            }
                            val requests = ArrayList<GraphRequest>()
                            for (file in files) {
                                val report = CrashReport.Loader.fromFile(file)
                                // Invalid reports never produce a request.
                                if (report.isValid()) {
                                    val payload = JSONObject()
                                    try {
                                        payload.put("crash_shield", report.toString())
                                        // Each valid report gets its own POST to "<application
                                        // id>/instruments". For example, application id "123"
                                        // gives "123/instruments".
                                        requests.add(
                                            GraphRequest.newPostRequest(
                                                null,
                                                String.format("%s/instruments", Instrumentation.getApplicationId()),
                                                payload,
                                                SuccessResponseHandler(report, 0)
                                            )
                                        )
                                    } catch (e: JSONException) {
                                        // a report that cannot be serialized is skipped
                                    }
                                }
                            }
                            // A batch is only built and run when at least one request exists.
                            if (requests.isNotEmpty()) {
                                val batch = InstrumentationBatch(requests)
                                // The batch is prepared before it goes to the executor.
                                Batches.prepare(batch)
                                InstrumentationTask(batch).executeOnExecutor(Instrumentation.getExecutor())
                            }
                        }
                        // This is set even when sending was skipped because features are disabled
                        // or restricted.
                        BelveRa.enabled = true
                    }
                    if (FeatureFlags.isEnabled(FeatureFlags.Flag.ThreadCheck)) {
                        val threadCheckMode = ThreadGuard.mode
                    }
                }
            }
            else -> {
                if (enabled) {
                    Instrumentation.initialized = true
                }
            }
        }
    }

    /**
     * The task is ignored, and the result is always 403.
     */
    override fun then(task: Task<Any?>): Any? = 403

    companion object {
        // Bits 8 and 0x20 of the mask drop the owner and the first callback.
        @JvmStatic
        fun bindWithDefaults(
            binder: ListBinder,
            view: LifecycleRecyclerView,
            layout: FrameLayout,
            overlay: FrameLayout,
            owner: LifecycleOwner?,
            fragment: Fragment,
            onItem: Function1<Any?, Any?>?,
            onOther: Function1<Any?, Any?>,
            mask: Int
        ) {
            // Other mask bits are ignored. A mask of 0x28 nulls both the owner and onItem, and
            // onOther is always passed through.
            binder.bind(
                view,
                layout,
                overlay,
                if ((mask and 8) != 0) null else owner,
                fragment,
                if ((mask and 0x20) != 0) null else onItem,
                onOther
            )
        }

        @JvmStatic
        fun measure(i: Int, i2: Int, i3: Int, i4: Int): Int =
            AutocompleteAddressViewModel.combine(i + i2, i3) + i4

        /**
         * Int overflow wraps. For example, hash 1, style hash 2 and multiplier 31 give 93.
         */
        @JvmStatic
        fun hashMix(hash: Int, multiplier: Int, style: TextStyle): Int =
            (hash + style.hashCode()) * multiplier

        /**
         * The result is an enum ordinal, so reordering AttributeKey changes the returned values.
         */
        @JvmStatic
        fun parseElementType(attrs: Attributes, index: Int): Int =
            AttributeKey.fromString(attrs.getLocalName(index)).ordinal

        /**
         * A null message is appended as "null".
         */
        @JvmStatic
        fun appendErrorMessage(e: IOException, buffer: StringBuilder): String =
            buffer.append(e.message).toString()

        @JvmStatic
        fun concat3(a: String, b: String, c: String): String =
            StringBuilder(a).append(b).append(c).toString()

        @JvmStatic
        fun concat4(a: String, b: String, c: String, d: String): String =
            StringBuilder(a).append(b).append(c).append(d).toString()

        /**
         * The map's string form is followed by the delimiter. For example, {a=1} with ',' gives
         * "{a=1},".
         */
        @JvmStatic
        fun appendMapEntry(buffer: StringBuilder, map: Map<*, *>, delimiter: Char): String =
            buffer.append(map).append(delimiter).toString()

        @JvmStatic
        fun logMessage(i: Int, s: String) {
            // The number follows the text. For example, "x" and 5 give "x5".
            HI.f(StringBuilder(s).append(i).toString())
        }

        @JvmStatic
        fun registerAlgorithm(provider: ConfigurableProvider, name: String, suffix: String, algorithm: String, creator: AlgorithmSpec) {
            // The key passed is name + suffix, while algorithm goes first.
            provider.addAlgorithm(algorithm, creator, name + suffix)
        }

        @JvmStatic
        fun checkViewArgs(output: Boolean?, inflater: LayoutInflater?, inflaterName: String?, container: ViewGroup?, containerName: String?): Boolean {
            // A null output throws before either parameter check runs.
            val booleanValue = output!!
            Intrinsics.checkNotNullParameter(inflater, inflaterName)
            Intrinsics.checkNotNullParameter(container, containerName)
            return booleanValue
        }

        @JvmStatic
        fun scaleAndOffset(i: Int, i2: Int, i3: Int, i4: Int): Int =
            i * i2 / i3 + i4
    }
}
