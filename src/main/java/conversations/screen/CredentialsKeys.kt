/*
 * Private Intent extension property holding a String extra under the key CREDENTIALS, through
 * delegation.
 */
package conversations.screen

import android.content.Intent
import extras.IntentExtra

private var Intent.credentials: String by IntentExtra.StringExtra("CREDENTIALS")
