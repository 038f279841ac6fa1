/*
 * Bundles unrelated framework callbacks into one object; kind matters only when it acts as a
 * Firebase component factory. When the feature gate reports enabled, it fetches remote settings
 * for the application id, copies their naming config onto the automatic resource naming strategy,
 * and enables the strategy once a config is stored, handing any throw to BelveRa. The other
 * callbacks pass their argument straight on or log it.
 */
package app.barcodesearch

import app.compat.AppUtils
import app.belvera.BelveRa
import app.logging.Logger as Logger2
import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.components.ComponentRegistrarProcessor
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import deferred.PendingValue
import executors.MainThreadExecutor
import remotesettings.FeatureGate
import remotesettings.RemoteSettingsStore
import resourcenaming.AutomaticResourceNamingStrategy
import sdkenv.SdkEnvironment
import com.google.firebase.components.ComponentFactory as FirebaseComponentFactory

// Shared callback implementation; `kind` selects the component factory behaviour.
class ComponentFactory(
    val kind: Int,
) : OnFailureListener,
    PendingValue.Notifier,
    FirebaseComponentFactory<Any?>,
    FeatureGate.Callback,
    ComponentRegistrarProcessor {

    override fun processRegistrar(registrar: ComponentRegistrar): List<Component<*>> = registrar.components

    override fun dispatch(
        handler: PendingValue.Handler,
        value: PendingValue,
    ) {
        handler.resolveDeferred(value)
    }

    override fun onResult(enabled: Boolean) {
        // A disabled result does nothing, so the strategy keeps whatever state it already had.
        if (enabled) {
            // Skipped once BelveRa reports the class. Any throw below is handed to BelveRa
            // instead of propagating.
            if (!BelveRa.isReported(AutomaticResourceNamingStrategy::class.java)) {
                try {
                    val strategy = AutomaticResourceNamingStrategy
                    // This second check is on the strategy object itself; if it is reported, the
                    // fetch is skipped but a config stored earlier can still enable the strategy
                    // below.
                    if (!BelveRa.isReported(strategy)) {
                        try {
                            val settings = RemoteSettingsStore.fetch(SdkEnvironment.getApplicationId(), false)
                            // A null result keeps the previously stored naming config instead of
                            // clearing it.
                            if (settings != null) {
                                AutomaticResourceNamingStrategy.namingConfig = settings.namingConfig
                            }
                        } catch (e: Throwable) {
                            BelveRa.reportCrash(strategy, e)
                        }
                    }
                    // Tests the stored config, not this fetch, so a config from any earlier call
                    // also turns the strategy on.
                    if (AutomaticResourceNamingStrategy.namingConfig != null) {
                        AutomaticResourceNamingStrategy.enabled = true
                    }
                } catch (e: Throwable) {
                    BelveRa.reportCrash(AutomaticResourceNamingStrategy::class.java, e)
                }
            }
        }
    }

    /**
     * Kind 4 yields the sessions registrar's result for this container; every other kind yields
     * the shared main thread executor.
     */
    override fun create(container: ComponentContainer): Any? = when (this.kind) {
        4 -> FirebaseSessionsRegistrar.d(container)
        else -> MainThreadExecutor.INSTANCE
    }

    override fun onFailure(e: Exception) {
        Logger2.log(AppUtils.concatStrings("Barcode Scan Error: ", e.localizedMessage))
    }
}
