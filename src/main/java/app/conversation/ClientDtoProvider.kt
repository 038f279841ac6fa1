package app.conversation

import rest.model.ClientInfoDto
import rest.model.RequestContext
import java.util.Locale

/**
 * Builds the request context sent with the requests that write to the conversation server,
 * carrying the host app and device it runs on.
 */
class ClientDtoProvider internal constructor(
    private val hostAppInfo: HostAppInfo,
    private val sdkVersion: String,
    private val locale: () -> Locale = { Locale.getDefault() }
) {
    /**
     * The context for [appUserId] (the user's external id, null before the server knows one) and,
     * for a jwt user, its [userSignedToken]; an empty token is sent as none.
     */
    fun createRequestContext(appId: String, appUserId: String?, userSignedToken: String?): RequestContext =
        RequestContext(
            appId = appId,
            externalId = appUserId,
            signedToken = userSignedToken?.ifEmpty { null },
            client = ClientInfoDto(
                appId = hostAppInfo.appPackage,
                appName = hostAppInfo.appName,
                sdkVersion = sdkVersion,
                devicePlatform = "${hostAppInfo.deviceManufacturer} ${hostAppInfo.deviceModel}".trim(),
                osVersion = hostAppInfo.deviceOperatingSystemVersion,
                installer = hostAppInfo.appInstallerPackage,
                carrier = hostAppInfo.deviceCarrierName,
                locale = locale().toLanguageTag()
            )
        )
}
