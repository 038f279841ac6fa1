/*
 * Holds host app and device details as plain strings. deviceOperatingSystem defaults to Android
 * and getHostAppInfo never overrides it; appName is the only nullable field.
 */
package app.conversation

/**
 * HostAppInfo represents the host application information that has been loaded from platform APIs.
 */
internal data class HostAppInfo(
    val appPackage: String,
    val appInstallerPackage: String,
    val appName: String?,
    val appVersion: String,
    val deviceManufacturer: String,
    val deviceModel: String,
    val deviceOperatingSystem: String = "Android",
    val deviceOperatingSystemVersion: String,
    val deviceCarrierName: String
) {
    /**
     * Lists every field by hand in declaration order, so a new field must be added here too; a
     * null appName prints as null.
     */
    override fun toString(): String {
        return "HostAppInfo(" +
            "appPackage=$appPackage, " +
            "appInstallerPackage=$appInstallerPackage, " +
            "appName=$appName, " +
            "appVersion=$appVersion, " +
            "deviceManufacturer=$deviceManufacturer, " +
            "deviceModel=$deviceModel, " +
            "deviceOperatingSystem=$deviceOperatingSystem, " +
            "deviceOperatingSystemVersion=$deviceOperatingSystemVersion, " +
            "deviceCarrierName=$deviceCarrierName" +
            ")"
    }
}
