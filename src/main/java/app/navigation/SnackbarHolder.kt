/*
 * Holds one shared composable lambda that renders the current snackbar data as a top-centred
 * Snackbar, with a SnackbarMessage built from that data as its content.
 */
package app.navigation

import V.i2_2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment

import app.ui.snackbar.Snackbar

import kotlin.jvm.functions.Function3

object SnackbarHolder {

    /**
     * Created once, when the object is first used, around the single SnackbarContent instance, so
     * every caller receives the same lambda object.
     */
    @JvmField
    val snackbarContentLambda: ComposableLambda = composableLambdaInstance(
        -1730379502, false,
        SnackbarContent.instance
    )

    class SnackbarContent : Function3<i2_2, Composer, Int, Unit> {
        override fun invoke(currentSnackbarData: i2_2, composer: Composer, flags: Int) {
            var newFlags = flags
            if (flags and 0x6 == 0) {
                newFlags = newFlags or if (composer.changed(currentSnackbarData)) 4 else 2
            }

            // Skips when the data is unchanged: field 2, with bit 4 set and bit 0 clear, gives 18.
            // Data that differs stores 4, so the Snackbar is composed.
            if (newFlags and 0x13 == 18 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                Snackbar(
                    Alignment.TopCenter,
                    0L,
                    null,
                    null,
                    composableLambda(
                        composer,
                        1031012597,
                        true,
                        SnackbarMessage(currentSnackbarData)
                    ),
                    composer,
                    0x6006
                )
            }
            return
        }

        companion object {
            @JvmField
            val instance: SnackbarContent = SnackbarContent()
        }
    }
}
