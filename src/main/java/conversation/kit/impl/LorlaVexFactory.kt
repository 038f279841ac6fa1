/*
 * Builds a working conversation kit from the settings of one conversation server. create
 * normalises the base URL and builds a Retrofit API over the shared OkHttp client and the JSON
 * setup below. It joins that API with a Faye realtime client and the host-app details in a
 * ConversationRepository, then hands the repository and a per-app preference store to LorlaVexCore
 * inside LorlaVexImpl. Metadata values typed as Any go through PlainValueSerializer, which the
 * companion Json registers for Any.
 */
package conversation.kit.impl

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import app.conversation.ClientDtoProvider
import app.conversation.HostAppInfo
import app.conversation.LorlaVexCore
import app.conversation2.ConversationRepository
import app.message.App
import app.message.ApplicationContext
import app.message.Config
import app.message.RestRetryPolicy
import app.settings.LorlaVexSettingsImpl
import app.storage2.SharedPrefsStorage
import faye.SunCoFayeClient
import fayeclient.FayeClient
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.modules.SerializersModule
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import service.ConversationApi
import service.ConversationService

/**
 * Builds the conversation kit for one conversation server: the REST client for its base URL, the
 * repository over it and the kit's core, which keeps its user in the app's preferences (one file
 * per chat app).
 */
class LorlaVexFactory(
    private val context: Context,
    private val okHttpClient: OkHttpClient = OkHttpClient()
) {

    fun create(settings: LorlaVexSettingsImpl): LorlaVex {
        // Retrofit rejects a base URL whose path does not end in a slash, and the Faye URL below
        // is made by appending to it. So a base ending in /v2 becomes /v2/ here and /v2/faye
        // below, and one that already ends in a slash is kept.
        val baseUrl = if (settings.baseUrl.endsWith("/")) settings.baseUrl else settings.baseUrl + "/"
        val api = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .build()
            .create(ConversationApi::class.java)
        val config = Config(
            app = App(id = settings.appId, status = "active", name = context.applicationInfo.loadLabel(context.packageManager).toString(), isMultiConvoEnabled = true),
            baseUrl = baseUrl,
            integration = ApplicationContext(baseUrl),
            restRetryPolicy = RestRetryPolicy()
        )
        // The repository, the Faye client and the service share one config, one JSON setup and one
        // HTTP client. The service is scoped by the settings' app and integration ids.
        val repository = ConversationRepository(
            lorlaVexSettings = settings,
            config = config,
            sunCoFayeClient = SunCoFayeClient(FayeClient(baseUrl + "faye", okHttpClient), jsonCodec = json),
            conversationService = ConversationService(api, settings.appId, settings.integrationId),
            clientDtoProvider = ClientDtoProvider(hostAppInfo(), SDK_VERSION)
        )
        // The preference file is named after the app id. Kits for different apps keep separate
        // stored users, and two kits with the same app id share one.
        val userStorage = SharedPrefsStorage(context, "lorlavex_user_${settings.appId}")
        return LorlaVexImpl(LorlaVexCore(config, repository, userStorage = userStorage), settings)
    }

    /**
     * Every value falls back to an empty string instead of null. The installer package and the
     * carrier name are always left empty.
     */
    private fun hostAppInfo(): HostAppInfo {
        val packageManager = context.packageManager
        val appPackage = context.packageName.orEmpty()
        val appVersion = try {
            packageManager.getPackageInfo(appPackage, 0).versionName.orEmpty()
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
        return HostAppInfo(
            appPackage = appPackage,
            appInstallerPackage = "",
            appName = context.applicationInfo.loadLabel(packageManager).toString(),
            appVersion = appVersion,
            deviceManufacturer = Build.MANUFACTURER.orEmpty(),
            deviceModel = Build.MODEL.orEmpty(),
            deviceOperatingSystemVersion = Build.VERSION.RELEASE.orEmpty(),
            deviceCarrierName = ""
        )
    }

    /**
     * Metadata values (Map<String, Any>) travel as plain JSON strings, numbers and booleans.
     */
    private object PlainValueSerializer : KSerializer<Any> {
        override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("conversation.kit.PlainValue", PrimitiveKind.STRING)

        /**
         * Numbers and booleans keep their JSON type, and anything else is written as its toString
         * text. So 3 gives 3, true gives true, and a date object gives a quoted string.
         */
        override fun serialize(encoder: Encoder, value: Any) {
            val element = when (value) {
                is Number -> JsonPrimitive(value)
                is Boolean -> JsonPrimitive(value)
                else -> JsonPrimitive(value.toString())
            }
            (encoder as? JsonEncoder)?.encodeJsonElement(element) ?: encoder.encodeString(value.toString())
        }

        /**
         * A non-JSON decoder yields a string, and an object or array comes back as its JSON text.
         * A JSON null gives the text null and a quoted value gives its text. Bare values are tried
         * as boolean, then whole number, then decimal: 42 becomes the Long 42 even if an Int was
         * sent, 4.5 becomes a Double, and "42" in quotes stays a String.
         */
        override fun deserialize(decoder: Decoder): Any {
            val element = (decoder as? JsonDecoder)?.decodeJsonElement() ?: return decoder.decodeString()
            val primitive = element as? JsonPrimitive ?: return element.toString()
            if (primitive == JsonNull || primitive.isString) return primitive.content
            return primitive.booleanOrNull ?: primitive.longOrNull ?: primitive.doubleOrNull ?: primitive.content
        }
    }

    private companion object {
        const val SDK_VERSION = "3.6.0"

        /**
         * Fields the models lack are skipped in responses. Null properties are left out of
         * requests, and absent nullable fields decode as null, while properties holding their
         * default values are still written.
         */
        val json = Json {
            ignoreUnknownKeys = true
            explicitNulls = false
            encodeDefaults = true
            serializersModule = SerializersModule { contextual(Any::class, PlainValueSerializer) }
        }
    }
}
