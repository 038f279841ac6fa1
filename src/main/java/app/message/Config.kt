/*
 * Groups the app, base URL, integration context and retry policy as one value.
 */
package app.message

public data class Config(
    val app: App,
    val baseUrl: String,
    val integration: ApplicationContext,
    val restRetryPolicy: RestRetryPolicy
)
