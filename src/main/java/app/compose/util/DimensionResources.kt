package app.compose.util

import androidx.annotation.DimenRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp

/** The dimension resource [id] in dp, for sizes that the classic layouts also use. */
@Composable
fun dimenToDp(@DimenRes id: Int): Dp = dimensionResource(id)
