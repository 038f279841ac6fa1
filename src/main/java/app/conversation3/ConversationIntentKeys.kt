/*
 * Exposes the CREDENTIALS string extra as an Intent.credentials property.
 */
package app.conversation3

import android.content.Intent
import extras.IntentExtra

val credentialsKey = IntentExtra.StringExtra("CREDENTIALS")

// Intent keys
var Intent.credentials by credentialsKey
