package app.resources

import androidx.annotation.DimenRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity

/**
 * A dimension resource in sp units, as text measures (letter spacing, sizes) take it: the
 * resource's pixel size converted with the current density and font scale.
 */
@Composable
fun dimensionValue(@DimenRes id: Int): Float =
    with(LocalDensity.current) { LocalContext.current.resources.getDimension(id).toSp().value }
