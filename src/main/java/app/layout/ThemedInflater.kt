/*
 * Gives a LayoutInflater copy whose context wraps the original one in the app's fragment theme.
 */
package app.layout

import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import it.rallenex.rallenex.R

object ThemedInflater {
    @JvmStatic
    fun LayoutInflater.withThemedContext(): LayoutInflater =
        cloneInContext(ContextThemeWrapper(context, R.style.Theme_Rallenex_Fragment))
}
