/*
 * Implements several listener and provider interfaces, each as a thin adapter: a version string
 * taken from the app's target SDK level, a hand-off to a dispatcher, a cloudbridge settings Graph
 * request made when enabled, and a component factory that delegates to a registrar. The companion
 * holds static helpers that answer intrinsic size queries by running a measurer with a request and
 * with constraints built from the one given dimension. Other companion helpers cover path
 * building, view inflation, logging and arithmetic. The instance methods keep no state, so each
 * call depends only on its arguments and on global SDK objects.
 */
package app.bridge2

import app.constraints.calculateConstraints
import app.sdkinternal.ConversationsListUiState
import app.sdkinternal.SearchAddressViewModel
import app.layout.IntrinsicMeasurable
import app.layout.LayoutScope
import app.layout.MeasureScope
import app.node.IntrinsicDimension
import app.node.IntrinsicMinMax
import app.node.IntrinsicRequest
import app.node.LayoutMeasurer
import app.values.logValue
import app.forms.RegistrationFormComposables
import app.libversion.LibraryComponents
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.errors.ErrorFormatter
import com.facebook.GraphRequest
import com.google.android.recaptcha.internal.zzhh
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import com.onetrust.otpublishers.headless.Internal.Log.OTLogger
import org.json.JSONException
import app.sdk.FacebookSdk
import app.sdk.HttpMethod
import app.sdk.LoggingBehavior
import app.geometry.DrawContext
import app.graphics.SessionLocal
import app.components.RemoteConfigRequest
import app.components.ResultListener
import app.cloudbridge.CloudSettingsCallback
import app.cloudbridge.FbSdk

class SdkBridge : RegistrationFormComposables.Listener, ResultListener, LibraryComponents.VersionProvider, SearchAddressViewModel.Listener {

    override fun provideVersion(context: Context): String? {
        // With no application info the result is an empty string, not null, even though the return
        // type allows null.
        val applicationInfo = context.applicationInfo ?: return ""
        // Example: an app targeting SDK level 33 gets "33".
        return applicationInfo.targetSdkVersion.toString()
    }

    override fun dispatch(
        dispatcher: RegistrationFormComposables.Dispatcher,
        registrationFormComposables: RegistrationFormComposables?
    ) {
        // The form may be null and is passed on unchanged, so the dispatcher's execute must handle
        // null.
        dispatcher.execute(registrationFormComposables)
    }

    override fun setEnabled(enabled: Boolean) {
        // Disabling does nothing here: no request is made and nothing is cancelled.
        if (enabled) {
            // The tag is read once, so the creation log and the exception log use the same value.
            val logTag = FbSdk.logTag
            try {
                // The request has no access token and no parameters. The application id is
                // followed by the settings segment in the path, and CloudSettingsCallback handles the response.
                val request = GraphRequest(
                    null,
                    "/" + FacebookSdk.getApplicationId() + "/cloudbridge_settings",
                    null,
                    HttpMethod.GET,
                    CloudSettingsCallback()
                )
                ConversationsListUiState.log(
                    LoggingBehavior.APP_EVENTS,
                    logTag as String,
                    " \n\nCreating Graph Request: \n=============\n%s\n\n ",
                    request
                )
                // Runs only after the request has been logged, so the log shows each request
                // before it is issued.
                request.d()
            } catch (e: JSONException) {
                // Only JSONException is caught, so any other exception thrown while building,
                // logging or issuing the request reaches the caller.
                ConversationsListUiState.log(
                    LoggingBehavior.APP_EVENTS,
                    logTag as String,
                    " \n\nGraph Request Exception: \n=============\n%s\n\n ",
                    ErrorFormatter.describe(e)
                )
            }
        }
    }

    override fun createComponent(container: RemoteConfigRequest): Any? {
        // Delegates to the registrar with the given container, and whatever it builds is returned
        // as is.
        return FirebaseSessionsRegistrar.c(container)
    }

    companion object {
        // Intrinsic size helpers: measure the wrapped measurable with constraints derived from the given size.
        @JvmStatic
        fun maxIntrinsicHeight(measurer: LayoutMeasurer, scope: LayoutScope, measurable: IntrinsicMeasurable, width: Int): Int {
            // A height query takes the available width as input; this Max/Height request is
            // measured and only the height of the result is used.
            val request = IntrinsicRequest(measurable, IntrinsicMinMax.Max, IntrinsicDimension.Height)
            // Uses the same constraint arguments as minIntrinsicHeight, so the two height queries
            // differ only in the Min or Max part of the request.
            val constraints = calculateConstraints(width, 0, 13)
            // The new MeasureScope copies the scope's layout direction, so right-to-left layouts
            // are measured with that direction.
            return measurer.measure(MeasureScope(scope, scope.layoutDirection), request, constraints).height
        }

        @JvmStatic
        fun maxIntrinsicWidth(measurer: LayoutMeasurer, scope: LayoutScope, measurable: IntrinsicMeasurable, height: Int): Int {
            val request = IntrinsicRequest(measurable, IntrinsicMinMax.Max, IntrinsicDimension.Width)
            val constraints = calculateConstraints(0, height, 7)
            return measurer.measure(MeasureScope(scope, scope.layoutDirection), request, constraints).width
        }

        @JvmStatic
        fun minIntrinsicHeight(measurer: LayoutMeasurer, scope: LayoutScope, measurable: IntrinsicMeasurable, width: Int): Int {
            val request = IntrinsicRequest(measurable, IntrinsicMinMax.Min, IntrinsicDimension.Height)
            val constraints = calculateConstraints(width, 0, 13)
            return measurer.measure(MeasureScope(scope, scope.layoutDirection), request, constraints).height
        }

        @JvmStatic
        fun minIntrinsicWidth(measurer: LayoutMeasurer, scope: LayoutScope, measurable: IntrinsicMeasurable, height: Int): Int {
            val request = IntrinsicRequest(measurable, IntrinsicMinMax.Min, IntrinsicDimension.Width)
            val constraints = calculateConstraints(0, height, 7)
            return measurer.measure(MeasureScope(scope, scope.layoutDirection), request, constraints).width
        }

        @JvmStatic
        fun addCounterClockwise(target: SessionLocal, shape: DrawContext) {
            target.add(shape, SessionLocal.Direction.CounterClockwise)
        }

        @JvmStatic
        fun sumWithSize(value: Int, first: Int, second: Int): Int {
            return zzhh.zzy(value) + first + second
        }

        @JvmStatic
        fun inflate(parent: ViewGroup, layoutId: Int, root: ViewGroup?, attachToRoot: Boolean): View {
            return LayoutInflater.from(parent.context).inflate(layoutId, root, attachToRoot)
        }

        @JvmStatic
        fun logValues(first: Int, second: Int, third: Int, fourth: Int, fifth: Int) {
            logValue(first)
            logValue(second)
            logValue(third)
            logValue(fourth)
            logValue(fifth)
        }

        @JvmStatic
        fun logException(e: Exception, builder: StringBuilder, level: Int, tag: String?) {
            builder.append(e.message)
            OTLogger.a(level, tag, builder.toString())
        }
    }
}
