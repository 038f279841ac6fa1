/*
 * Holds composable lambdas as stored values, so each use passes the same lambda instance: an empty
 * content, a centred progress indicator and the barcode icon.
 */
package app.list

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.theme.LocalIcons
import app.theme.ColorDefaults
import it.rallenex.rallenex.R

object SearchComposables {
    val noopContent: @Composable () -> Unit = { }
    /**
     * The ColumnScope receiver is needed for align(Alignment.CenterHorizontally), which is why
     * SearchScreen calls it inside a Column.
     */
    val widgetScreenContent: @Composable ColumnScope.() -> Unit = {
        CircularProgressIndicator(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .fillMaxHeight(),
            color = ColorDefaults.accentVariant,
            trackColor = ColorDefaults.accent
        )
    }
    /**
     * A null contentDescription marks the icon as decorative for accessibility, and its size is
     * read from LocalIcons when it is composed.
     */
    val searchIconContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_barcode),
            contentDescription = null,
            modifier = Modifier.size(LocalIcons.current.sizes.medium),
            tint = ColorDefaults.onAccent
        )
    }
}
