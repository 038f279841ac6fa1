/*
 * Turns collected events into Android side effects: viewing a url in another app, sharing it as
 * plain text, or closing the fragment. A flow calls emit once per value. The context supplies the
 * package manager, and the fragment starts activities and closes.
 */
package app.braleza

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.logging2.Logger2
import java.util.Objects
import kotlinx.coroutines.flow.FlowCollector

class ActionEffectHandler<T>(
    private val context: Context,
    private val fragment: HelpFragment
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Unchecked cast: a value that is not an BraleZaEvent throws ClassCastException
        // here.
        when (val event = value as BraleZaEvent) {
            is BraleZaEvent.LoadUrlInBrowser -> {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(event.url))
                // resolveActivity returns null when no installed app handles this view intent, and
                // startActivity would then throw ActivityNotFoundException, so the intent starts
                // only when a handler exists.
                if (intent.resolveActivity(context.packageManager) != null) {
                    fragment.startActivity(intent)
                } else {
                    // No activity can open the url; the verbose log call leaves only these reads
                    Objects.toString(event)
                    Logger2.level
                    Logger2.Level2.VERBOSE
                }
            }
            is BraleZaEvent.ShareUrl -> {
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.putExtra(Intent.EXTRA_TEXT, event.url)
                intent.type = "text/plain"
                // The send intent is wrapped in a chooser with an empty title, so the user picks
                // the target app.
                fragment.startActivity(Intent.createChooser(intent, ""))
            }
            BraleZaEvent.NoOp -> {
                fragment.close()
            }
        }
    }
}
