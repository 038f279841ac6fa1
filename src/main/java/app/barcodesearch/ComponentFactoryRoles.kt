package app.barcodesearch

import app.belvera.BelveRa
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

// The other roles R8 had merged into ComponentFactory (Firebase component factory and registrar
// processor, deferred-value notifier, remote naming-settings callback); `kind` selects the
// component factory behaviour.
class ComponentFactoryRoles(
    val kind: Int,
) : PendingValue.Notifier,
    com.google.firebase.components.ComponentFactory<Any?>,
    FeatureGate.Callback,
    ComponentRegistrarProcessor {

    /**
     * Components are returned exactly as the registrar lists them.
     */
    override fun processRegistrar(registrar: ComponentRegistrar): List<Component<*>> = registrar.components

    override fun dispatch(
        handler: PendingValue.Handler,
        value: PendingValue,
    ) {
        handler.resolveDeferred(value)
    }

    override fun onResult(enabled: Boolean) {
        // A false result does nothing.
        if (enabled) {
            // Skipped once BelveRa reports the class. Any throw below is handed to BelveRa
            // instead of propagating.
            if (!BelveRa.isReported(AutomaticResourceNamingStrategy::class.java)) {
                try {
                    val strategy = AutomaticResourceNamingStrategy
                    if (!BelveRa.isReported(strategy)) {
                        try {
                            // A fetch failure is reported against the strategy object and not
                            // rethrown. A null result keeps the current namingConfig.
                            val settings = RemoteSettingsStore.fetch(SdkEnvironment.getApplicationId(), false)
                            if (settings != null) {
                                AutomaticResourceNamingStrategy.namingConfig = settings.namingConfig
                            }
                        } catch (e: Throwable) {
                            BelveRa.reportCrash(strategy, e)
                        }
                    }
                    // The flag is only ever set to true here, and a config left by an earlier call
                    // is enough to set it.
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
     * Kind 4 builds the sessions component. Every other kind returns the main-thread executor.
     */
    override fun create(container: ComponentContainer): Any? = when (this.kind) {
        4 -> FirebaseSessionsRegistrar.d(container)
        else -> MainThreadExecutor.INSTANCE
    }
}
