/*
 * Builds the objects the conversation layer uses to reach the backend and keep local metadata.
 * Host app and device details are read once at construction and shared by the request headers and
 * the API client. Property initializers run top to bottom, so each value may only use values
 * declared above it.
 */
package app.conversation

import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import app.bridge.ProxyAdapter
import app.compose.util.CoroutineContext
import app.locale.LocaleProvider
import app.message.Config
import app.network.ApiClient
import app.network.FileUploader
import app.serialization.JsonProvider
import app.storage.StorageFactory
import app.storage.StorageType
import app.store.MetadataStore
import app.store.Store
import conversation.kit.impl.LorlaVexSettings
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import java.io.File

/**
 * Holds the components used for backend API consumption and local storage.
 */
internal class ConversationComponent(
    context: Context,
    internal val config: Config,
    @Suppress("UNUSED_PARAMETER") settings: LorlaVexSettings
) {
    val cache = CoroutineContext(2)

    private val storageDir = File(context.cacheDir, "zendesk.lorlavex")
    private val localeProvider = LocaleProvider(context)

    private val sdkVersion = "3.6.0"
    private val hostAppInfo = getHostAppInfo(context)

    val json = JsonProvider.json
    /**
     * Must stay below json, because initializers run in declaration order and json would still be
     * null here if it were declared later. This client's context, adapter, base URL and json are
     * reused by createLorlaVexStore.
     */
    val storage = ApiRestClient(
        context,
        ProxyAdapter().apply {
            // Qualified with the outer class because inside apply a bare json names the adapter's
            // own property and would assign it to itself.
            json = this@ConversationComponent.json
        },
        config.integration.baseUrl,
        this.json
    )

    val requestHeaders = RequestHeaders(sdkVersion, hostAppInfo, localeProvider)

    val fileUploader = FileUploader(context)

    /**
     * Each header pairs a name with a suspend lambda that yields its value, built from hostAppInfo
     * and sdkVersion, which are both set before this line.
     */
    val apiClient = ApiClient(
        setOf(
            "x-smooch-appname" to suspend { hostAppInfo.appName },
            "x-smooch-sdk" to suspend {
                // Hand-built JSON, e.g. {"type":"lorlaVexAndroid","version":"3.6.0"}. The
                // version is not escaped, so it must contain no quotes.
                buildString {
                    append("{")
                    append("\"type\":\"conversationKitAndroid\",")
                    append("\"version\":\"$sdkVersion\"")
                    append("}")
                }
            },
            "User-Agent" to suspend { "CKAndroidSdk/$sdkVersion" }
        ),
        fileUploader,
        storageDir,
        json.asConverterFactory("application/json".toMediaType())
    )

    /**
     * Can be null when the platform offers no such service, so callers must check it.
     */
    val connectivityManager =
        ContextCompat.getSystemService(context, ConnectivityManager::class.java)

    /**
     * Reads the host application and device information from platform APIs.
     */
    private fun getHostAppInfo(context: Context): HostAppInfo {
        // Each null platform value falls back to an empty string, as do the lookups below, so
        // every field this method fills is non-null.
        val deviceManufacturer = Build.MANUFACTURER ?: ""
        val deviceModel = Build.MODEL ?: ""
        val deviceOperatingSystemVersion = Build.VERSION.RELEASE ?: ""
        val packageManager = context.packageManager
        val appPackage = context.packageName ?: ""
        // Gives an empty version when the package is not found or has no versionName.
        val appVersion = try {
            packageManager.getPackageInfo(appPackage, 0).versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
        val appInstallerPackage = packageManager.getInstallerPackageName(appPackage) ?: ""
        val appName = packageManager.getApplicationLabel(context.applicationInfo).toString()
        // The safe cast yields null when the service is missing, which leaves the carrier name
        // empty.
        val telephonyManager =
            context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        val deviceCarrierName = telephonyManager?.networkOperatorName ?: ""

        return HostAppInfo(
            appPackage = appPackage,
            appInstallerPackage = appInstallerPackage,
            appName = appName,
            appVersion = appVersion,
            deviceManufacturer = deviceManufacturer,
            deviceModel = deviceModel,
            deviceOperatingSystemVersion = deviceOperatingSystemVersion,
            deviceCarrierName = deviceCarrierName
        )
    }

    /**
     * Provides a local store.
     */
    fun createLorlaVexStore(): Store {
        val appId = config.app.id
        // The key is scoped per app id, e.g. id abc gives
        // zendesk.lorlavex.app.abc.metadata, so different apps never share metadata.
        val storageKey = "zendesk.lorlavex.app.${appId}.metadata"

        val metadataStorage = StorageFactory.create(
            storageKey,
            storage.context,
            StorageType.Serialized(storage.adapter),
            storage.baseUrl
        )

        // Each call builds a new Store with its own metadata store; nothing is cached on this
        // component.
        return Store().apply {
            metadataStore = MetadataStore(metadataStorage, storage.json)
        }
    }
}
