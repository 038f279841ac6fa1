/*
 * File-private String property on Intent, delegated to a StringDelegate keyed CREDENTIALS.
 */
package app.conversation3

import android.content.Intent
import extras.IntentDelegate

private var Intent.credentials: String by IntentDelegate.StringDelegate("CREDENTIALS")
