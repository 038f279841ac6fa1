package app.conversation3

import android.content.Intent
import app.support.IntentExtras

/**
 * This one key backs the delegated Intent.credentials property below.
 */
val credentialsKey = IntentExtras.Extra<String>("CREDENTIALS")

// Intent keys
var Intent.credentials by credentialsKey
