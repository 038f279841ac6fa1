package app.resources

import android.content.Context

/**
 * Hands the screens' context to code that formats texts from string resources.
 */
class ResourceProvider(val context: Context)
