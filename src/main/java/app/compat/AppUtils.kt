/*
 * Holds stateless helpers for creating ViewModels through a factory, reading parcel strings,
 * building strings and registering algorithm names with a provider. The class also serves as a
 * cursor mapper and as a feature-gate callback that schedules a deferred task.
 */
package app.compat

import android.database.Cursor
import android.os.Parcel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.belvera.BelveRa
import com.google.android.gms.internal.measurement.b2_2
import features.DeferredFeature
import org.bouncycastle.crypto.h_2
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider
import output.TextSink
import platform.FeatureGate
import platform.PlatformUtils
import sdk.SdkCore
import storage.CursorStore
import tasks.FeatureRunnable
import timing.TimeBound
import kotlin.reflect.KClass

class AppUtils : CursorStore.Mapper, FeatureGate.Callback {


    companion object {

        /**
         * Hands the factory the result of b2_2.x for modelClass, together with extras, through the
         * two-argument create.
         */
        fun createViewModel(
            factory: ViewModelProvider.Factory,
            modelClass: KClass<*>,
            extras: CreationExtras,
        ): ViewModel = factory.create(b2_2.x(modelClass), extras)


        /**
         * Ignores extras and calls the one-argument create with modelClass as given.
         */
        fun createViewModelFromClass(
            factory: ViewModelProvider.Factory,
            modelClass: Class<*>,
            extras: CreationExtras,
        ): ViewModel = factory.create(modelClass)


        @Suppress("UNUSED_PARAMETER")
        fun throwCreateNotImplemented(modelClass: Class<*>): Nothing {

            // Always throws, and the Nothing return type lets callers use this call wherever any
            // value is expected.
            throw UnsupportedOperationException(
                "`Factory.create(String, CreationExtras)` is not " +
                        "implemented. You may need to override the method and " +
                        "provide a custom implementation. Note that using " +
                        "`Factory.create(String)` is not supported and considered an error.",
            )

        }

        /**
         * The check is inclusive: with a bound of 100, a time of 100 gives true and 99 gives
         * false.
         */
        fun isAtOrAfter(timeSource: TimeBound, time: Long): Boolean =
            time >= timeSource.bound()

        /**
         * A string already in the set is not added again. The result is position plus typeMask, so
         * 8 plus 4 gives 12.
         */
        fun readStringIntoSet(parcel: Parcel, set: LinkedHashSet<String?>, position: Int, typeMask: Int): Int {
            set.add(parcel.readString())
            return position + typeMask
        }

        fun concatStrings(str: String, second: String): String =
            StringBuilder(str).append(second).toString()

        fun appendClassName(prefix: String, algorithm: h_2): String =
            prefix + algorithm.javaClass.name

        fun newStringBuilder(prefix: String): StringBuilder =
            StringBuilder().append(prefix)

        /**
         * Registers className under the builder's text after i is appended. It then returns a new
         * builder that holds only prefix.
         */
        fun appendAndRegisterAlgorithm(i: String, className: String, prefix: String, stringBuilder: StringBuilder, provider: ConfigurableProvider): StringBuilder {
            stringBuilder.append(i)
            provider.addAlgorithm(className, stringBuilder.toString())
            return StringBuilder().append(prefix)
        }

        fun writeFourStrings(out: TextSink, str1: String, str2: String, str3: String, str4: String) {
            out.writeText(str1)
            out.writeText(str2)
            out.writeText(str3)
            out.writeText(str4)
        }
    }

    /**
     * Returns true only for a cursor with at least one row, and throws if the argument is null or
     * not a Cursor.
     */
    override fun apply(cursor: Any?): Boolean =
        (cursor as Cursor).count > 0

    override fun onResult(enabled: Boolean) {
        if(enabled) {
            DeferredFeature
            if (!BelveRa.isReported(DeferredFeature::class.java)) {
                try {
                    // The inner catch swallows any Exception from scheduling, so the outer catch
                    // reports only Throwables that are not Exceptions.
                    try {
                        SdkCore.executor().execute(FeatureRunnable(1))
                    } catch (e: Exception) {
                        PlatformUtils
                        SdkCore
                    }
                } catch (t: Throwable) {
                    BelveRa.reportCrash(DeferredFeature::class.java, t)
                }
            }
        }
    }

}
